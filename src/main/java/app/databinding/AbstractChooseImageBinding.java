/*
 * Base binding that keeps one back ImageButton as a final public field after handing the
 * component, root and local field count up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractChooseImageBinding extends ViewDataBinding {

    public final ImageButton backButton;

    public AbstractChooseImageBinding(Object bindingComponent, View root, int localFieldCount,
            ImageButton backButton) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
    }

}
