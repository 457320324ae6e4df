/*
 * Base binding that keeps one TextView as a final public field, set after the component, root and
 * field count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextViewBinding extends ViewDataBinding {

    public final TextView textView;

    public AbstractTextViewBinding(Object bindingComponent, View root, int localFieldCount,
            TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

}
