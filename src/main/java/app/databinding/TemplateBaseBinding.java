/*
 * Holds four views of a template-list screen as public final fields: a back button, a banner
 * container, a RecyclerView and a style-name label. The constructor stores each argument as given
 * and forwards the root view and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TemplateBaseBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final LinearLayout bannerAdLayout;
    public final RecyclerView templateList;
    public final TextView styleNameText;

    public TemplateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton backButton
        , LinearLayout bannerAdLayout
        , RecyclerView templateList
        , TextView styleNameText
    ) {
        // The super call comes first, and a field count of 0 from the subclass means no
        // observables are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.bannerAdLayout = bannerAdLayout;
        this.templateList = templateList;
        this.styleNameText = styleNameText;
    }

}
