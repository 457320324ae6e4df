/*
 * Turns native ad manager events into AdLoadCallback calls, mapping onAdError to onAdFailed, and
 * sends paid events to the owning fragment's trackAdRevenue. NativeAdCallback uses it on the path
 * that waited for consent.
 */
package com.melbeto.music.visualizer.base;

import n.NativeAdListener;

public class NativeAdFragmentListener extends NativeAdListener {
    public final BaseFragment.AdLoadCallback callback;
    public final NativeAdCallback nativeAdCallback;

    public NativeAdFragmentListener(NativeAdCallback nativeAdCallback, BaseFragment.AdLoadCallback callback) {
        this.nativeAdCallback = nativeAdCallback;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded() {
        callback.onAdLoaded();
    }

    @Override
    public void onAdLoading() {
        callback.onAdLoading();
    }

    @Override
    public void onAdError() {
        callback.onAdFailed();
    }

    @Override
    public void onPaidEvent(long value, String currency) {
        nativeAdCallback.fragment.trackAdRevenue(value, currency);
    }
}
