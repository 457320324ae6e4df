/*
 * Abstract base holding the premium start screen's two buttons, top image, main container, and
 * minute and second texts as final fields. The subclass resolves them from its mapped slots and
 * passes them in after the root and a local field count of 0. This class only forwards those two
 * values to ViewDataBinding and stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPremiumStartBindingBase extends ViewDataBinding {

    @NonNull
    public final Button getVipButton;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final RelativeLayout mainContainer;

    @NonNull
    public final TextView minuteText;

    @NonNull
    public final TextView secondText;

    public FragmentPremiumStartBindingBase(final Object bindingComponent, final View root, final int localFieldCount, final Button getVipButton, final Button closeButton, final ImageView topImage,
            final RelativeLayout mainContainer, final TextView minuteText, final TextView secondText) {
        super(bindingComponent, root, localFieldCount);
        this.getVipButton = getVipButton;
        this.closeButton = closeButton;
        this.topImage = topImage;
        this.mainContainer = mainContainer;
        this.minuteText = minuteText;
        this.secondText = secondText;
    }
}
