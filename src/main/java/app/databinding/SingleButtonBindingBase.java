/*
 * Abstract data-binding base that stores one Button passed in by a subclass, after forwarding the
 * binding component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleButtonBindingBase extends ViewDataBinding {

    @NonNull
    public final Button button;

    public SingleButtonBindingBase(final Object bindingComponent, final View root, final int localFieldCount, final Button button) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }
}
