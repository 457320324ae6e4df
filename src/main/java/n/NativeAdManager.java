package n;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.HashMap;
import java.util.Map;

import k.AdFlowType;
import r.NativeAdSize;

/**
 * Loads native ads into their views, trying the ad unit ids in order until one fills. Each shown
 * ad is kept under the key its screen gave, until an event for that key releases it.
 */
public class NativeAdManager {
    private final String[] adUnitIds;
    private final Map<String, NativeAd> shownAds = new HashMap<>();

    private NativeAdManager(String[] adUnitIds) {
        this.adUnitIds = adUnitIds;
    }

    /**
     * Every flow tries the ids in the order given.
     */
    public static NativeAdManager create(AdFlowType flowType, String[] adUnitIds) {
        return new NativeAdManager(adUnitIds);
    }

    public void show(Activity activity, ViewGroup container, NativeAdView view, NativeAdSize size,
                     NativeAdListener listener, String key) {
        // Runs before loading starts, in the caller's thread.
        listener.onAdLoading();
        // Starts at the first id; an empty id array throws ArrayIndexOutOfBoundsException here.
        load(activity, container, view, size, listener, key, 0);
    }

    private void load(Activity activity, ViewGroup container, NativeAdView view, NativeAdSize size,
                      NativeAdListener listener, String key, int unitIndex) {
        AdLoader loader = new AdLoader.Builder(activity, adUnitIds[unitIndex])
                .forNativeAd(nativeAd -> {
                    // Destroys any ad already shown under this key before the new one takes its
                    // place, so a reload does not leak the old ad.
                    sendEvent(key);
                    shownAds.put(key, nativeAd);
                    nativeAd.setOnPaidEventListener(adValue ->
                            listener.onPaidEvent(adValue.getValueMicros(), adValue.getCurrencyCode()));
                    // The ad is set on the view before the view goes into the container.
                    view.setNativeAd(nativeAd);
                    container.removeAllViews();
                    // Height from dp, e.g. 300 dp at density 2.75 is 825 px.
                    container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (size.heightDp * activity.getResources().getDisplayMetrics().density)));
                    listener.onAdLoaded();
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // The next unit is tried only while the activity is not finishing;
                        // otherwise the listener gets onAdError.
                        if (unitIndex + 1 < adUnitIds.length && !activity.isFinishing()) {
                            load(activity, container, view, size, listener, key, unitIndex + 1);
                        } else {
                            listener.onAdError();
                        }
                    }
                })
                .build();
        // A new loader for each unit tried.
        loader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The screen with this key is done with its ad: it is released.
     */
    public void sendEvent(String key) {
        // An unknown or already released key does nothing.
        NativeAd nativeAd = shownAds.remove(key);
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
