/*
 * Base binding exposing a single back ImageButton; the constructor forwards the component, root
 * and local field count to ViewDataBinding, then keeps the button.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractChooseAnImageBinding extends ViewDataBinding {

    public final ImageButton backButton;

    public AbstractChooseAnImageBinding(Object bindingComponent, View root, int localFieldCount,
            ImageButton backButton) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
    }
}
