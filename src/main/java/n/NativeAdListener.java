/*
 * All four callbacks are abstract, so each listener must implement every event.
 */
package n;

/**
 * Events of a native ad.
 */
public abstract class NativeAdListener {
    public abstract void onAdLoaded();

    public abstract void onAdLoading();

    public abstract void onAdError();

    public abstract void onPaidEvent(long valueMicros, String currencyCode);
}
