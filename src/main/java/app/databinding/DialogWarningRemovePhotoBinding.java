/*
 * Binding for a remove-photo warning dialog that exposes one Button as okButton after passing the
 * usual arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class DialogWarningRemovePhotoBinding extends ViewDataBinding {

    public final Button okButton;

    public DialogWarningRemovePhotoBinding(Object bindingComponent, View root, int localFieldCount
            , Button button
    ) {
        super(bindingComponent, root, localFieldCount);
        this.okButton = button;
    }
}
