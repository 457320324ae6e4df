package l;

/**
 * Events of a banner; a listener overrides the ones it needs.
 */
public abstract class BannerAdListener {
    public void onAdLoading() {
    }

    public void onAdLoaded() {
    }

    public void onAdLoadFailed() {
    }

    public void onAdShown() {
    }

    public void onPaidEvent(long valueMicros, String currencyCode) {
    }
}
