/*
 * Holds direct references to a RelativeLayout panel and to its apply button, close button and
 * title text. The static bind method looks up the three children under a given view. Only when all
 * three are found does it wrap them, with that view as root, in a new instance whose getRoot
 * returns the view. The crop photo binding builds its applyPanel this way.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbeto.music.visualizer.maker.R;

public final class ApplyEffectBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageButton applyButton;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView titleText;

    public ApplyEffectBinding(
            @NonNull RelativeLayout root,
            @NonNull ImageButton applyButton,
            @NonNull ImageButton closeButton,
            @NonNull TextView title
    ) {
        this.root = root;
        this.applyButton = applyButton;
        this.closeButton = closeButton;
        this.titleText = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ApplyEffectBinding bind(@NonNull View view) {
        // id always holds the last ID tried, so after a failed lookup it names the first missing
        // child. For example, if the apply button is found and the close button is absent, the
        // message names imb_apply_effect__close and the title lookup never runs.
        int id;

        id = R.id.imb_apply_effect__apply;
        ImageButton applyButton = ViewBindings.findChildViewById(view, id);
        if (applyButton != null) {
            id = R.id.imb_apply_effect__close;
            ImageButton closeButton = ViewBindings.findChildViewById(view, id);
            if (closeButton != null) {
                id = R.id.txv_apply_effect__title;
                TextView title = ViewBindings.findChildViewById(view, id);
                if (title != null) {
                    // The cast assumes the passed view is itself the RelativeLayout root; any
                    // other view type throws ClassCastException here.
                    return new ApplyEffectBinding((RelativeLayout) view, applyButton, closeButton, title);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
