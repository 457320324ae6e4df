package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK: events of a banner or native ad load.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClosed() {
    }

    public void onAdImpression() {
    }
}
