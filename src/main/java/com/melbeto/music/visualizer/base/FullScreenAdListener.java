package com.melbeto.music.visualizer.base;

import ads.interstitial.InterstitialAdListener;
import bazooka.optimizeEcpm.openad.OpenAdEcpm;
import k2.AdRevenueTracker;

/**
 * The interstitial listener that screens and fragments share: while an interstitial is on screen
 * the app-open ad stays away, and paid events are tracked as ad revenue.
 */
public class FullScreenAdListener extends InterstitialAdListener {
    @Override
    public void onAdShown() {
        // Set while an interstitial shows, so the app-open ad stays away.
        OpenAdEcpm.getInstance().setAdFullShowed(true);
    }

    @Override
    public void onAdClosed() {
        OpenAdEcpm.getInstance().setAdFullShowed(false);
    }

    @Override
    public void onAdLoadFailed() {
        // Cleared on close and on load failure alike, so the flag never stays set after an
        // interstitial that did not show.
        OpenAdEcpm.getInstance().setAdFullShowed(false);
    }

    @Override
    public void onPaidEvent(long valueMicros, String currencyCode) {
        AdRevenueTracker.trackAdRevenue(valueMicros, currencyCode);
    }
}
