/*
 * Interstitial lifecycle callbacks: subclasses implement closed, load-failed, shown and paid
 * events; load-started, available and timeout default to no-ops.
 */
package ads.interstitial;

public abstract class InterstitialAdListener {

    public abstract void onAdClosed();

    public void onLoadStarted() {
    }

    public void onAdAvailable() {
    }

    public void onLoadTimeout() {
    }

    public abstract void onAdLoadFailed();

    public abstract void onAdShown();

    public abstract void onPaidEvent(long valueMicros, String currencyCode);
}
