/*
 * Base for data-bound fragments that inflate a layout, call subclass hooks to set up views, and
 * host banner, interstitial, native and rewarded ads. Subclasses return ad unit arrays. On each
 * view creation the fragment first releases the old banner and interstitial managers, then builds
 * a manager for each non-empty array, then calls setupViews and initViews. The show methods return
 * early when their manager is missing, and some also do so when offline or ad-free. Otherwise they
 * show at once when ConsentManager is ready, or ask for consent and pass the answer to a switch in
 * which IGNORE suppresses the ad. Native ads go through a NativeAdCallback posted to
 * CallbackHandler.
 */
package com.melbeto.music.visualizer.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.AnalyticsTracker;
import k.AdFlowType;
import k2.AdRevenueTracker;
import l.BannerAdListener;
import l.BannerAdManager;
import n.NativeAdManager;
import ads.RewardedAdListener;
import ads.RewardedAdManager;
import ads.interstitial.InterstitialAdManager;
import banner.BottomSheetState;

import app.util.AppLog;
import app.util.CallbackHandler;
import app.util.IntentUtils;

import x0.ConsentManager;
import x0.NativeAdViewFactory;

/**
 * VB is the generated binding type for getLayoutId(). binding stays null until onCreateView and
 * context until onAttach. Each manager field stays null unless its unit array is non-empty.
 */
public abstract class BaseFragment<VB extends ViewDataBinding> extends Fragment
        implements View.OnClickListener {
    public VB binding;
    public Context context;
    public InterstitialAdManager interstitialManager = null;
    public NativeAdManager nativeAdManager = null;
    public BannerAdManager bannerAdManager = null;
    public RewardedAdManager rewardedAdManager = null;

    /**
     * Layout resource that onCreateView inflates into binding.
     */
    public abstract int getLayoutId();

    /**
     * Called from onViewCreated after initAds, so managers built from the unit arrays already
     * exist here. initViews follows with the same bundle.
     */
    public abstract void setupViews(Bundle savedInstanceState, View rootView);

    public abstract void initViews(Bundle savedInstanceState);

    /**
     * The default null, like an empty array, makes initAds skip the banner manager, so
     * showBannerAd then returns without doing anything. The other three getters behave the same
     * way for their ad kinds.
     */
    public String[] getBannerAdUnits() {
        return null;
    }

    public String[] getInterstitialAdUnits() {
        return null;
    }

    public String[] getNativeAdUnits() {
        return null;
    }

    public String[] getRewardedAdUnits() {
        return null;
    }

    /**
     * Builds a manager for each ad kind whose unit array has at least one entry. Each getter is
     * called twice, so it must return the same array both times.
     */
    private void initAds() {
        if (getInterstitialAdUnits() != null && getInterstitialAdUnits().length > 0) {
            initInterstitialAd(getInterstitialAdUnits());
            // The listener is attached right after creation, which is what keeps
            // interstitialManager non-null here. While an interstitial is on screen the app-open
            // ad stays away.
            interstitialManager.setListener(new FullScreenAdListener());
        }

        if (getBannerAdUnits() != null && getBannerAdUnits().length > 0) {
            initBannerAd(getBannerAdUnits());
        }

        if (getNativeAdUnits() != null && getNativeAdUnits().length > 0) {
            initNativeAd(getNativeAdUnits());
        }

        if (getRewardedAdUnits() != null && getRewardedAdUnits().length > 0) {
            initRewardedAd(getRewardedAdUnits());
        }
    }

    private void initBannerAd(String[] adUnits) {
        bannerAdManager = BannerAdManager.create(AdFlowType.MEDIATION_DROP, adUnits);
    }

    /**
     * Handles the consent answer for showBannerAd. Any status except IGNORE shows the banner; for
     * example, DO_NOT_CONSENT still shows it. IGNORE leaves the layout untouched.
     */
    public final void loadAndShowBannerAd(Activity activity, ViewGroup layoutBannerAd, BottomSheetState state, ConsentManager.ConsentStatus consentStatus) {
        AppLog.logInfoTagged("BaseFragment", "loadAndShowBannerAd: " + consentStatus.name());
        switch (consentStatus) {
            case CONSENT:
            case LOAD_ERROR:
            case DO_NOT_CONSENT:
                bannerAdManager.show(activity, layoutBannerAd, state);
                break;
            case IGNORE:
                break;
        }
    }

    private void initInterstitialAd(String[] adUnits) {
        interstitialManager = InterstitialAdManager.create(AdFlowType.MEDIATION_DROP, adUnits);
    }

    /**
     * Handles the consent answer for showInterstitialAd. IGNORE reports onResult(false), so the
     * caller still gets a result even though no ad is shown.
     */
    private void loadAndShowInterstitial(InterstitialAdManager.InterstitialAdCallback callback, ConsentManager.ConsentStatus consentStatus) {
        AppLog.logInfoTagged("BaseFragment", "startLoadAndShow: " + consentStatus.name());
        switch (consentStatus) {
            case CONSENT:
            case LOAD_ERROR:
            case DO_NOT_CONSENT:
                interstitialManager.show((Activity) context, callback);
                break;
            case IGNORE:
                callback.onResult(false);
                break;
        }
    }

    private void initNativeAd(String[] adUnits) {
        nativeAdManager = NativeAdManager.create(AdFlowType.MEDIATION_DROP, adUnits);
    }

    /**
     * Hands the request to CallbackHandler as a NativeAdCallback, whose onComplete does the
     * connectivity, ad-free and consent checks.
     */
    private void showNativeAdWithCallback(ViewGroup nativeAd, String eventName, NativeAdView view, BaseFragment.AdLoadCallback callback) {
        CallbackHandler.getInstance().post(new NativeAdCallback(this, callback, nativeAd, view, eventName));
    }

    /**
     * The manager is told to reload after a failure. It exists only when a subclass supplies
     * rewarded units or calls this method itself.
     */
    public final void initRewardedAd(String[] adUnits) {
        rewardedAdManager = RewardedAdManager.create(AdFlowType.MEDIATION_DROP, adUnits);
        rewardedAdManager.setReloadOnFailure(true);
    }

    /**
     * Handles the consent answer for showRewardedAd. On IGNORE the listener is never set or
     * called, so the caller receives no callback at all.
     */
    public final void showRewarded(RewardedAdListener callback, Activity activity, ConsentManager.ConsentStatus consentStatus) {
        AppLog.logInfoTagged("BaseFragment", "showRewarded: " + consentStatus.name());
        switch (consentStatus) {
            case CONSENT:
            case LOAD_ERROR:
            case DO_NOT_CONSENT:
                rewardedAdManager.setListener(callback);
                rewardedAdManager.requestAd(activity);
                break;
            case IGNORE:
                break;
        }
    }

    /**
     * Forwarded only when a native manager exists and the user has not bought ad removal.
     */
    public void sendNativeAdEvent(String event) {
        if (nativeAdManager != null && !isAdFree()) {
            nativeAdManager.sendEvent(event);
        }
    }

    /**
     * Returns silently when offline, ad-free or without a banner manager. Otherwise it attaches a
     * listener that only logs, except that paid events go to trackAdRevenue. It then shows the
     * banner directly if consent is ready, or after requestConsent answers.
     */
    public void showBannerAd(Activity activity, ViewGroup layout, BottomSheetState state) {
        if (!IntentUtils.isWifiOrMobileConnected(activity) || isAdFree() || bannerAdManager == null)
            return;

        bannerAdManager.setListener(new BannerAdListener() {
            @Override
            public void onAdLoading() {
                AppLog.logInfoTagged("BaseFragment", "onAdLoading");
            }

            @Override
            public void onAdLoaded() {
                AppLog.logInfoTagged("BaseFragment", "onAdLoaded");
            }

            @Override
            public void onAdLoadFailed() {
                AppLog.logInfoTagged("BaseFragment", "onAdLoadFailed");
            }

            @Override
            public void onPaidEvent(long value, String currency) {
                trackAdRevenue(value, currency);
            }

            @Override
            public void onAdShown() {
                AppLog.logInfoTagged("BaseFragment", "onAdShow");
            }
        });
        if (ConsentManager.isReady()) {
            bannerAdManager.show(activity, layout, state);
        } else {
            ConsentManager.requestConsent(activity, Boolean.TRUE, consentStatus -> loadAndShowBannerAd(activity, layout, state, consentStatus));
        }
    }

    public void logEvent(String name, Bundle bundle) {
        AnalyticsTracker.getInstance(context).logEvent(name, bundle);
    }

    public void trackAdRevenue(long value, String currency) {
        AdRevenueTracker.trackAdRevenue(value, currency);
    }

    /**
     * Does nothing when the fragment has no interstitial units, or before initAds has run.
     */
    public void setInterstitialInterval(Long value) {
        if (interstitialManager != null) {
            interstitialManager.setInterval(value);
        }
    }

    /**
     * Only the remove-ads purchase counts here. Unlocked content alone does not make the fragment
     * ad-free, unlike isProUser.
     */
    public boolean isAdFree() {
        return SharedPreferencesUtils.isRemoveAd(context);
    }

    /**
     * A purchase of remove-ads or of unlocked content makes a pro user, as in BaseActivity.
     */
    public boolean isProUser() {
        return SharedPreferencesUtils.isRemoveAd(context) || SharedPreferencesUtils.isUnlockContent(context);
    }

    public void setInterstitialEnabled(boolean enabled) {
        if (interstitialManager != null) {
            interstitialManager.setEnabled(enabled);
        }
    }

    /**
     * Outcome of showNativeAd. onAdLoaded is also reported when no ad is shown at all: offline,
     * ad-free, no manager, or IGNORE consent.
     */
    public interface AdLoadCallback {
        void onAdLoading();

        void onAdFailed();

        void onAdLoaded();
    }


    /**
     * A null view gets a new NativeAdView from NativeAdViewFactory built on the host, so context
     * must already be set and must be an Activity.
     */
    public void showNativeAd(@NonNull ViewGroup nativeAd,
                             @Nullable final NativeAdView view,
                             String eventName,
                             @NonNull BaseFragment.AdLoadCallback callback) {
        if (view == null)
            showNativeAdWithCallback(nativeAd, eventName, NativeAdViewFactory.inflate((Activity) context), callback);
        else {
            showNativeAdWithCallback(nativeAd, eventName, view, callback);
        }
    }

    /**
     * Static accessor through which NativeAdCallback reads the current manager, which may be null.
     */
    public static NativeAdManager getNativeAdManager(BaseFragment baseFragment) {
        return baseFragment.nativeAdManager;
    }

    /**
     * Unlike showRewarded, this early exit reports onAdLoadFailed to a non-null callback, so the
     * caller still hears that no ad came.
     */
    public void showRewardedAd(Activity activity, RewardedAdListener callback) {
        if (!IntentUtils.isWifiOrMobileConnected(activity) || rewardedAdManager == null) {
            if (callback != null)
                callback.onAdLoadFailed();
            return;
        }
        if (ConsentManager.isReady()) {
            rewardedAdManager.setListener(callback);
            rewardedAdManager.requestAd(activity);
        } else {
            ConsentManager.requestConsent(activity, Boolean.TRUE, consentStatus -> showRewarded(callback, activity, consentStatus));
        }
    }

    /**
     * A missing manager answers onResult(false) at once. This method itself checks neither
     * connectivity nor isAdFree.
     */
    public void showInterstitialAd(@NonNull InterstitialAdManager.InterstitialAdCallback callback) {
        if (interstitialManager == null) {
            callback.onResult(false);
            return;
        }

        if (ConsentManager.isReady()) {
            // The cast requires the fragment to be attached to an Activity host.
            interstitialManager.show((Activity) context, callback);
        } else {
            ConsentManager.requestConsent((Activity) context, Boolean.TRUE, consentStatus -> loadAndShowInterstitial(callback, consentStatus));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Holds the host context that every ad and preference call uses. It is not cleared on
        // detach.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to container, because the Fragment framework adds the
        // returned root itself. The view lifecycle owner lets LiveData bindings stop when the view
        // is destroyed.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // The root consumes every touch and turns it into a click, so touches on empty parts of
        // this fragment do not fall through to views behind it.
        binding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.performClick();
                return true;
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // The banner is destroyed only for users who are not ad-free, the same rule as in
        // onViewCreated.
        if (bannerAdManager != null && !isAdFree()) {
            bannerAdManager.destroy();
        }
        if (interstitialManager != null) {
            interstitialManager.onDestroy();
        }
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Managers from an earlier view are released before new ones are created.
        if (bannerAdManager != null && !isAdFree()) {
            bannerAdManager.destroy();
        }
        // The fields are nulled even when destroy was skipped. Native and rewarded managers are
        // not reset here; initAds replaces them only when their unit arrays are non-empty.
        bannerAdManager = null;
        if (interstitialManager != null) {
            interstitialManager.onDestroy();
        }
        interstitialManager = null;
        // Runs before setupViews and initViews so subclasses can use the managers in those hooks.
        initAds();
        setupViews(savedInstanceState, view);
        initViews(savedInstanceState);
    }

}
