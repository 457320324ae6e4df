package x0;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Makes the views native ads are drawn into.
 */
public abstract class NativeAdViewFactory {

    /**
     * Does nothing; inflate needs no setup.
     */
    public static void init(Application application) {
    }

    public static NativeAdView inflate(Activity activity) {
        // A new, empty view on every call.
        return new NativeAdView(activity);
    }
}
