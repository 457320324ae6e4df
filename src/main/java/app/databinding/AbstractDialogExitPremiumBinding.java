/*
 * Base binding that exposes an ok Button and a cancel ImageButton. Its constructor takes the views
 * in that order, hands the component, root and local field count to ViewDataBinding, and then
 * stores both views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDialogExitPremiumBinding extends ViewDataBinding {

    public final Button okButton;
    public final ImageButton cancelButton;

    public AbstractDialogExitPremiumBinding(Object bindingComponent, View root,
            int localFieldCount,
            Button okButton, ImageButton cancelButton) {
        super(bindingComponent, root, localFieldCount);
        this.okButton = okButton;
        this.cancelButton = cancelButton;
    }

}
