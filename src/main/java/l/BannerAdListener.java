package l;

/**
 * Events of a banner; a listener overrides the ones it needs.
 */
public abstract class BannerAdListener {
    public void onAdLoading() {
    }

    public void onAdLoaded() {
    }

    /**
     * onAdFailed calls this by default, so overriding either one sees the final failure.
     */
    public void onAdLoadFailed() {
    }

    /**
     * A load that failed on every unit, with the last error; by default the same as
     * onAdLoadFailed.
     */
    public void onAdFailed(long code, String message) {
        onAdLoadFailed();
    }

    /**
     * The user came back to the app after opening the banner.
     */
    public void onAdClosed() {
    }

    public void onAdShown() {
    }

    /**
     * valueMicros is in millionths of the currency unit, e.g. 250000 is 0.25.
     */
    public void onPaidEvent(long valueMicros, String currencyCode) {
    }
}
