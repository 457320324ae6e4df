/*
 * Base for the app's data-bound screens. onCreate attaches the locale-adjusted context, binds the
 * layout, creates ad managers from the subclass's ad unit getters, then calls setupData before
 * setupViews. The banner, interstitial and native helpers answer their listener with a failure at
 * once when the manager is missing, ads are off or there is no network. Otherwise they wait for
 * consent first. Fragment helpers add or replace views in a container and put each on the back
 * stack under its class's simple name.
 */
package com.melbeto.music.visualizer.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.melbeto.music.visualizer.utils.LanguageUtils;
import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;

import ads.interstitial.InterstitialAdManager;
import app.ads.AnalyticsTracker;
import app.util.AppLog;
import app.util.IntentUtils;
import banner.BottomSheetState;
import k.AdFlowType;
import k2.AdRevenueTracker;
import l.BannerAdListener;
import l.BannerAdManager;
import n.NativeAdListener;
import n.NativeAdManager;
import r.NativeAdSize;
import x0.ConsentManager;

/**
 * Base of the app's screens: binds the layout, makes the ad managers a screen asks for through
 * its unit getters, runs setupData and then setupViews, and moves fragments in and out of its
 * containers. Every fragment is put on the back stack under its class's simple name.
 */
public abstract class BaseActivity<VB extends ViewDataBinding> extends AppCompatActivity
        implements View.OnClickListener {
    public VB binding;
    /**
     * These stay null unless the matching unit getter returns a non-empty array. Every method that
     * uses them checks for that first.
     */
    public BannerAdManager bannerAdManager;
    public InterstitialAdManager interstitialManager;
    public NativeAdManager nativeAdManager;

    public abstract int getLayoutId();

    public abstract void setupViews();

    public abstract void setupData();

    public String[] getBannerAdIds() {
        return null;
    }

    public String[] getInterstitialAdIds() {
        return null;
    }

    public String[] getNativeAdIds() {
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The locale is applied to the base context before it is attached, so resources resolved
        // later come out in the chosen language.
        super.attachBaseContext(LanguageUtils.applyLocale(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the binding exists before initAds and the setup hooks, and the
        // managers exist before setupData and setupViews, which may show ads.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initAds();
        setupData();
        setupViews();
    }

    private void initAds() {
        if (getBannerAdIds() != null && getBannerAdIds().length > 0) {
            bannerAdManager = BannerAdManager.create(AdFlowType.MEDIATION_DROP, getBannerAdIds());
        }
        if (getInterstitialAdIds() != null && getInterstitialAdIds().length > 0) {
            interstitialManager = InterstitialAdManager.create(AdFlowType.MEDIATION_DROP, getInterstitialAdIds());
            // Interstitials share FullScreenAdListener, which keeps the app-open ad away while one
            // is on screen.
            interstitialManager.setListener(new FullScreenAdListener());
        }
        if (getNativeAdIds() != null && getNativeAdIds().length > 0) {
            nativeAdManager = NativeAdManager.create(AdFlowType.MEDIATION_DROP, getNativeAdIds());
        }
    }

    @Override
    protected void onDestroy() {
        if (bannerAdManager != null) {
            bannerAdManager.destroy();
        }
        if (interstitialManager != null) {
            interstitialManager.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * A purchase of remove-ads or of unlocked content makes a pro user.
     */
    public boolean isProUser() {
        // adsAllowed checks only the remove-ad flag, so a user who only unlocked content is a pro
        // user but still gets ads.
        return SharedPreferencesUtils.isRemoveAd(this) || SharedPreferencesUtils.isUnlockContent(this);
    }

    private boolean adsAllowed() {
        return !SharedPreferencesUtils.isRemoveAd(this) && IntentUtils.isWifiOrMobileConnected(this);
    }

    /**
     * Runs the ad request once consent is known; a screen whose consent answer is to ignore ads
     * gets the fallback instead.
     */
    private void afterConsent(Runnable request, Runnable fallback) {
        // When consent is already known the request runs at once. Otherwise the consent flow runs
        // first, and its answer picks between the request and the fallback.
        if (ConsentManager.isReady()) {
            request.run();
        } else {
            ConsentManager.requestConsent(this, Boolean.TRUE, consentStatus -> {
                if (consentStatus == ConsentManager.ConsentStatus.IGNORE) {
                    fallback.run();
                } else {
                    request.run();
                }
            });
        }
    }

    public void loadBannerAd(Activity activity, ViewGroup container, BannerAdListener listener, BottomSheetState state) {
        if (bannerAdManager == null || !adsAllowed()) {
            listener.onAdLoadFailed();
            return;
        }
        bannerAdManager.setListener(listener);
        // The listener is set before the consent wait, so the manager reports the outcome to it.
        // An IGNORE answer reports a load failure instead.
        afterConsent(() -> bannerAdManager.show(activity, container, state), listener::onAdLoadFailed);
    }

    /**
     * The callback always gets its answer, false when no ad was shown, so the flow behind the ad
     * goes on.
     */
    public void showInterstitialAd(InterstitialAdManager.InterstitialAdCallback callback) {
        if (interstitialManager == null || !adsAllowed()) {
            callback.onResult(false);
            return;
        }
        afterConsent(() -> interstitialManager.show(this, callback), () -> callback.onResult(false));
    }

    public void resetInterstitialCounter(long interval) {
        if (interstitialManager != null) {
            // Does nothing when this screen has no interstitial units.
            interstitialManager.setInterval(interval);
        }
    }

    /**
     * The size is fixed at 300dp. The key is passed through to the manager with the request.
     */
    public void showNativeAd(ViewGroup container, NativeAdView view, String key, BaseFragment.AdLoadCallback callback) {
        if (nativeAdManager == null || !adsAllowed()) {
            callback.onAdFailed();
            return;
        }
        NativeAdListener listener = new NativeAdListener() {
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
            public void onPaidEvent(long valueMicros, String currencyCode) {
                // Paid events from native ads are forwarded to the revenue tracker, like
                // interstitial ones in FullScreenAdListener.
                trackAdRevenue(valueMicros, currencyCode);
            }
        };
        afterConsent(() -> nativeAdManager.show(this, container, view, NativeAdSize.HEIGHT_300DP, listener, key),
                callback::onAdFailed);
    }

    public void logAdEvent(String key) {
        if (nativeAdManager != null) {
            nativeAdManager.sendEvent(key);
        }
    }

    public void logAdError(long code, String message) {
        AppLog.logError(getClass().getSimpleName(), "ad error " + code + ": " + message);
    }

    public void trackAdRevenue(long valueMicros, String currencyCode) {
        AdRevenueTracker.trackAdRevenue(valueMicros, currencyCode);
    }

    public void logFirebaseEvent(String name, Bundle params) {
        AnalyticsTracker.getInstance(this).logEvent(name, params);
    }

    public void addFragment(Fragment fragment, int containerId, boolean animate) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    public void replaceFragment(Fragment fragment, int containerId, boolean animate) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getSimpleName())
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Closes the fragment put on the back stack under this tag, and all put after it.
     */
    public void popBackStackTo(String tag) {
        // With entries A, B, C on the stack, popping to B's tag removes both B and C.
        getSupportFragmentManager().popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public void clearBackStack() {
        // A null name with the inclusive flag pops every back-stack entry. A fragment added
        // without addToBackStack, like the home fragment MainActivity adds, stays.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
