/*
 * Base binding holding one public FrameLayout, which the constructor stores after passing the
 * component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractAdFrameBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    public AbstractAdFrameBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }

}
