/*
 * Holds the two text views of a photo-source choice layout as public final fields. It passes the
 * root view and observed-field count straight to ViewDataBinding, and subclasses supply the views
 * they looked up.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ChoosePhotoSourceBaseBinding extends ViewDataBinding {
    public final TextView localText;
    public final TextView onlineText;

    public ChoosePhotoSourceBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView localText
        , TextView onlineText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.localText = localText;
        this.onlineText = onlineText;
    }

}
