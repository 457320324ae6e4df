/*
 * A deferred native-ad request that BaseFragment.showNativeAd builds and CallbackHandler runs
 * through onComplete. It holds the fragment, the target container, the ad view, an event key and
 * the caller's AdLoadCallback. When showing is pointless it reports loaded at once. Otherwise it
 * shows the ad at 300dp height through the fragment's NativeAdManager, directly when consent is
 * ready or after requestConsent answers.
 */
package com.melbeto.music.visualizer.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAdView;

import r.NativeAdSize;

import app.util.AppLog;
import app.util.CallbackHandler;
import app.util.IntentUtils;

import x0.ConsentManager;

public class NativeAdCallback implements CallbackHandler.Callback {

    public final BaseFragment.AdLoadCallback callback;
    public final ViewGroup group;
    public final NativeAdView view;
    /**
     * Comes from showNativeAd's eventName and is passed as the last argument to
     * NativeAdManager.show.
     */
    public final String adKey;
    public final BaseFragment fragment;

    public NativeAdCallback(BaseFragment fragment,
                            BaseFragment.AdLoadCallback callback,
                            ViewGroup group,
                            NativeAdView view,
                            String adKey) {
        this.fragment = fragment;
        this.callback = callback;
        this.group = group;
        this.view = view;
        this.adKey = adKey;
    }

    @Override
    public void onComplete() {
        // Every skip path reports onAdLoaded rather than onAdFailed, so the caller's loaded branch
        // also covers the no-ad case.
        if (!IntentUtils.isWifiOrMobileConnected(fragment.context)
                || fragment.isAdFree()
                || fragment.context == null
                || BaseFragment.getNativeAdManager(fragment) == null) {
            callback.onAdLoaded();
            return;
        }
        if (ConsentManager.isReady()) {
            BaseFragment.getNativeAdManager(fragment).show((Activity) fragment.context, group, view, NativeAdSize.HEIGHT_300DP, new NativeAdListenerForwarder(this), adKey);
        } else {
            ConsentManager.requestConsent((Activity) fragment.context, Boolean.TRUE, consentStatus -> showNativeAdAfterConsent(group, view, callback, adKey, consentStatus));
        }
    }

    /**
     * Handles the consent answer. Any status except IGNORE shows the ad, using a
     * NativeAdFragmentListener around the captured callback. IGNORE reports loaded without showing
     * anything.
     */
    private void showNativeAdAfterConsent(ViewGroup group, NativeAdView view, BaseFragment.AdLoadCallback callback, String adKey, ConsentManager.ConsentStatus consentStatus) {
        AppLog.logInfoTagged("BaseFragment", "showNativeAd: " + consentStatus.name());
        switch (consentStatus) {
            case CONSENT:
            case LOAD_ERROR:
            case DO_NOT_CONSENT:
                BaseFragment.getNativeAdManager(fragment).show((Activity) fragment.context, group, view, NativeAdSize.HEIGHT_300DP, new NativeAdFragmentListener(this, callback), adKey);
                break;
            case IGNORE:
                callback.onAdLoaded();
                break;
        }
    }
}
