/*
 * Base binding with no view fields; its constructor only passes the component, root and local
 * field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractNativeAd250Binding extends ViewDataBinding {


    public AbstractNativeAd250Binding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
