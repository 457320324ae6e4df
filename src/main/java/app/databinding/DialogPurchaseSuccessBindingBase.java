/*
 * Abstract base holding the purchase-success dialog's close button, image and text, which the
 * subclass supplies from its mapped slots 3, 1 and 2. Each field is set once in the constructor,
 * after the superclass has registered the root and the local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPurchaseSuccessBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView text;

    public DialogPurchaseSuccessBindingBase(final Object bindingComponent, final View root, final int localFieldCount, final ImageButton closeButton, final ImageView image, final TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.image = image;
        this.text = text;
    }
}
