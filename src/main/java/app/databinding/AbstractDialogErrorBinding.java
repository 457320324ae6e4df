/*
 * Base binding for a layout with one Button and one TextView; the constructor passes the binding
 * state to ViewDataBinding, then stores both views as final public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractDialogErrorBinding extends ViewDataBinding {

    public final Button button;
    public final TextView textView;

    public AbstractDialogErrorBinding(Object bindingComponent, View root, int localFieldCount,
            Button button, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.textView = textView;
    }

}
