/*
 * Abstract base holding the rating dialog's views for screen code: five ImageButtons, an image,
 * the star container and two texts. The constructor hands the root and the local field count to
 * ViewDataBinding, then stores each view argument in the field of the same name. It does no lookup
 * of its own, so which view lands in each field depends only on the argument order the subclass
 * uses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRateBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton applyButton;

    @NonNull
    public final ImageButton star2Button;

    @NonNull
    public final ImageButton star3Button;

    @NonNull
    public final ImageButton star4Button;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout starContainer;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView title;

    /**
     * Parameters are grouped by view type, and the subclass passes its slots in that same
     * grouping.
     */
    public DialogRateBindingBase(final Object bindingComponent, final View root, final int localFieldCount, final ImageButton backButton, final ImageButton applyButton, final ImageButton star2Button,
            final ImageButton star3Button, final ImageButton star4Button, final ImageView image, final LinearLayout starContainer, final TextView content, final TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.applyButton = applyButton;
        this.star2Button = star2Button;
        this.star3Button = star3Button;
        this.star4Button = star4Button;
        this.image = image;
        this.starContainer = starContainer;
        this.content = content;
        this.title = title;
    }
}
