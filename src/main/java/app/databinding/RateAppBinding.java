/*
 * Wraps a rate-app card. bind looks up the card's image child by ID, throws if it is absent, and
 * returns a binding whose root is the card itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melbeto.music.visualizer.maker.R;

public final class RateAppBinding implements ViewBinding {

    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView image;

    public RateAppBinding(
            @NonNull final CardView rootView,
            @NonNull final ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * rootView must itself be a CardView; otherwise the cast in the return statement throws
     * ClassCastException after the image lookup succeeds.
     */
    public static RateAppBinding bind(@NonNull final View rootView) {
        final ImageView image = ViewBindings.findChildViewById(rootView, R.id.imv_rate_app__image);

        if (image == null) {
            // getResourceName turns the ID into its resource name, so the exception names the
            // missing view.
            final String missingId =
                    rootView.getResources().getResourceName(R.id.imv_rate_app__image);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));

        }

        return new RateAppBinding(
                (CardView) rootView,
                image
        );
    }

}
