/*
 * Base binding exposing a back ImageButton, a RecyclerView and a TextView. The constructor
 * forwards the binding state to ViewDataBinding and stores the views, which callers must pass as
 * button, list, then text; MoreTemplatesBindingImpl fills them from slots 1, 3 and 2.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractMoreTemplatesBinding extends ViewDataBinding {

    public final ImageButton backButton;
    public final RecyclerView recyclerView;
    public final TextView styleNameText;

    public AbstractMoreTemplatesBinding(Object bindingComponent, View root, int localFieldCount,
            ImageButton backButton,
            RecyclerView recyclerView, TextView styleNameText) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.styleNameText = styleNameText;
    }

}
