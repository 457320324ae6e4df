/*
 * Rating bar that recolors its star progress drawable with Colors.star_fill as soon as it is
 * constructed.
 */
package bazooka.admob;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.graphics.drawable.DrawableCompat;

import res.Colors;

import app.util.AppLog;
import app.util.IntentUtils;

public class CustomRatingBar extends AppCompatRatingBar {
    public final String tag = "CustomRatingBar";

    public CustomRatingBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        tintStarRating();
    }


    /**
     * Does nothing when there is no progress drawable. Below Lollipop the drawable is mutated, so
     * the tint does not change a drawable shared with other views, and then gets a SRC_IN color
     * filter; a NullPointerException there is logged and ignored. Otherwise the drawable and the
     * color are passed to DrawableCompat.n, and the drawable is set back as the progress drawable.
     */
    public final void tintStarRating() {
        final Drawable progress = getProgressDrawable();
        if (null != progress) {
            if (IntentUtils.getSdkInt() < Build.VERSION_CODES.LOLLIPOP) {
                try {
                    final Drawable mutatedProgress = progress.mutate();
                    if (null != mutatedProgress) {
                        mutatedProgress.setColorFilter(IntentUtils.getColorCompat(getContext(), Colors.star_fill),
                                                       PorterDuff.Mode.SRC_IN);
                    }
                } catch (final NullPointerException e) {
                    AppLog.logInfoTagged(tag, "CustomRatingBar : changeColor NullPointerException");
                }
            } else {
                DrawableCompat.n(progress, IntentUtils.getColorCompat(getContext(), Colors.star_fill));
                setProgressDrawable(progress);
            }
        }
    }
}
