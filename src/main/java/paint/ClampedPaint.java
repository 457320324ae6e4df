/*
 * Paint subclass that clamps any alpha passed to setAlpha into 0–255 before applying it, ignores
 * text-locale changes, and has constructors that preset flags, a PorterDuff transfer mode, or
 * both.
 */
package paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import math.MathUtils;

public class ClampedPaint extends Paint {
    public ClampedPaint() {
        super();
    }

    @Override
    public void setTextLocales(LocaleList locales) {
        // Locale changes are deliberately ignored.
    }

    public ClampedPaint(int flags) {
        super(flags);
    }

    /**
     * Uses the default flags from the implicit no-argument super constructor and only adds the
     * transfer mode.
     */
    public ClampedPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));

    }

    public ClampedPaint(int flags, PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }


    @Override
    public void setAlpha(int a) {
        // On API levels below R, alpha is applied by rebuilding the colour with the clamped value
        // in the top byte and keeping RGB, e.g. a=300 with colour 0x80FF0000 gives 0xFFFF0000.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int color = getColor();
            setColor(MathUtils.clamp(a, 0, 255) << 24 | (color & 0x00FFFFFF));
        } else {
            super.setAlpha(MathUtils.clamp(a, 0, 255));
        }
    }
}
