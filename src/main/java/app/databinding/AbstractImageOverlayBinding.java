/*
 * Base binding holding an ImageView and two RelativeLayouts, a container and an overlay, as final
 * public fields. The constructor passes the component, root and local field count to
 * ViewDataBinding first, then assigns the three views in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageOverlayBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final RelativeLayout containerLayout;
    public final RelativeLayout overlayLayout;

    public AbstractImageOverlayBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView imageView, RelativeLayout containerLayout,
            RelativeLayout overlayLayout) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.overlayLayout = overlayLayout;
    }

}
