/*
 * Abstract base exposing the crop screen's views: three transform buttons, the rotate container,
 * the nested apply panel and six aspect-ratio labels. The subclass resolves every view from its
 * mapped slots and passes them in. This class only forwards the root and the local field count to
 * ViewDataBinding and stores the rest. Callers reach the apply panel's buttons through applyPanel,
 * not through fields here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCropPhotoBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageButton flipHorizontalButton;

    @NonNull
    public final ImageButton flipVerticalButton;

    @NonNull
    public final ImageButton rotateLeftButton;

    @NonNull
    public final LinearLayout rotateContainer;

    public final ApplyEffectBinding applyPanel;

    @NonNull
    public final TextView customText;

    @NonNull
    public final TextView ratio1x1Text;

    @NonNull
    public final TextView ratio4x3Text;

    @NonNull
    public final TextView ratio3x4Text;

    @NonNull
    public final TextView ratio16x9Text;

    @NonNull
    public final TextView ratio9x16Text;

    /**
     * The subclass passes each ratio view into the field of its ratio.
     */
    public FragmentCropPhotoBindingBase(final Object bindingComponent, final View root, final int localFieldCount, final ImageButton flipHorizontalButton, final ImageButton flipVerticalButton,
            final ImageButton rotateLeftButton, final LinearLayout rotateContainer, final ApplyEffectBinding applyPanel, final TextView customText, final TextView ratio1x1Text,
            final TextView ratio4x3Text, final TextView ratio3x4Text, final TextView ratio16x9Text, final TextView ratio9x16Text) {
        super(bindingComponent, root, localFieldCount);
        this.flipHorizontalButton = flipHorizontalButton;
        this.flipVerticalButton = flipVerticalButton;
        this.rotateLeftButton = rotateLeftButton;
        this.rotateContainer = rotateContainer;
        this.applyPanel = applyPanel;
        this.customText = customText;
        this.ratio1x1Text = ratio1x1Text;
        this.ratio4x3Text = ratio4x3Text;
        this.ratio3x4Text = ratio3x4Text;
        this.ratio16x9Text = ratio16x9Text;
        this.ratio9x16Text = ratio9x16Text;
    }
}
