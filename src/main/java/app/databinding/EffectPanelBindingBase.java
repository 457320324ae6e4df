/*
 * Abstract data-binding base for a panel with five image views and an optional nested
 * ApplyEffectBinding. It only stores what a subclass passes to its constructor, after
 * ViewDataBinding has registered the root and the local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EffectPanelBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final ImageView image4;

    @NonNull
    public final ImageView image5;

    public final ApplyEffectBinding applyPanel;

    public EffectPanelBindingBase(final Object bindingComponent, final View root, final int localFieldCount, final ImageView image1, final ImageView image2, final ImageView image3, final ImageView image4,
            final ImageView image5, final ApplyEffectBinding applyPanel) {
        super(bindingComponent, root, localFieldCount);
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.applyPanel = applyPanel;
    }
}
