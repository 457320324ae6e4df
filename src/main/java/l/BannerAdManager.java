/*
 * show starts at the first ad unit id, and load builds a fresh AdView for each attempt. A failed
 * load destroys that view and recurses to the next id, so the listener hears onAdFailed once,
 * after the last id fails or the activity is finishing. Only a view that loaded is put in the
 * container and kept for destroy.
 */
package l;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import banner.BottomSheetState;
import k.AdFlowType;

/**
 * Loads a banner into a container, trying the ad unit ids in order until one fills, and reports
 * the banner's events to its listener.
 */
public class BannerAdManager {
    /**
     * Tried from index 0 upward; at least one id is needed, since show reads index 0.
     */
    private final String[] adUnitIds;
    private BannerAdListener listener;
    private AdView adView;

    private BannerAdManager(String[] adUnitIds) {
        this.adUnitIds = adUnitIds;
    }

    /**
     * Every flow tries the ids in the order given.
     */
    public static BannerAdManager create(AdFlowType flowType, String[] adUnitIds) {
        return new BannerAdManager(adUnitIds);
    }

    public void setListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity, ViewGroup container, BottomSheetState state) {
        if (listener != null) {
            listener.onAdLoading();
        }
        load(activity, container, state, 0);
    }

    private void load(Activity activity, ViewGroup container, BottomSheetState state, int unitIndex) {
        final AdView view = new AdView(activity);
        view.setAdUnitId(adUnitIds[unitIndex]);
        view.setAdSize(AdSize.BANNER);
        view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Replaces whatever the container showed before with the banner that just loaded.
                container.removeAllViews();
                container.addView(view);
                // Only a loaded view is kept, because failed attempts are destroyed in their own
                // callback.
                adView = view;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The failed view is released before the next id gets a new view.
                view.destroy();
                // With two ids, a failure on index 0 retries index 1, and a failure on index 1
                // reports its error to the listener.
                if (unitIndex + 1 < adUnitIds.length && !activity.isFinishing()) {
                    load(activity, container, state, unitIndex + 1);
                } else if (listener != null) {
                    listener.onAdFailed(loadAdError.getCode(), loadAdError.getMessage());
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdImpression() {
                if (listener != null) {
                    listener.onAdShown();
                }
            }
        });
        view.setOnPaidEventListener(adValue -> {
            if (listener != null) {
                listener.onPaidEvent(adValue.getValueMicros(), adValue.getCurrencyCode());
            }
        });
        Bundle extras = new Bundle();
        // Only the collapsible-bottom state asks for a collapsible banner; every other state sends
        // an empty extras bundle.
        if (state == BottomSheetState.HEIGHT_COLLAPSIBLE_BOTTOM) {
            extras.putString("collapsible", "bottom");
        }
        view.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
    }

    public void destroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        // Every callback checks for null, so events from a load still in flight reach no one after
        // this.
        listener = null;
    }
}
