/*
 * Does the same event mapping as NativeAdFragmentListener, but reads the AdLoadCallback and
 * fragment from the wrapped NativeAdCallback. It is used when consent was already ready.
 */
package com.melbeto.music.visualizer.base;

import n.NativeAdListener;

public class NativeAdListenerForwarder extends NativeAdListener {
    public final NativeAdCallback nativeAdCallback;

    public NativeAdListenerForwarder(NativeAdCallback nativeAdCallback) {
        this.nativeAdCallback = nativeAdCallback;
    }

    @Override
    public void onAdLoaded() {
        nativeAdCallback.callback.onAdLoaded();
    }

    @Override
    public void onAdLoading() {
        nativeAdCallback.callback.onAdLoading();
    }

    @Override
    public void onAdError() {
        nativeAdCallback.callback.onAdFailed();
    }

    @Override
    public void onPaidEvent(long value, String currency) {
        nativeAdCallback.fragment.trackAdRevenue(value, currency);
    }
}
