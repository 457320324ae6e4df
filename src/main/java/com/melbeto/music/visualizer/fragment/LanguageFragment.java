/*
 * Lets the user pick an app language from a list, stores it under the preference key "language",
 * then either hands control back through a FinishCallback or restarts MainActivity. Whether a
 * callback was passed to newInstance picks the mode: with one, the back button is hidden and the
 * change button is enabled from the start; without one, the change button is enabled only while
 * the selection differs from the current language. When remote config selects the CTR_SPAM ad
 * flow, an interstitial is shown before finishing. A native ad loads into the layout's container,
 * and its shimmer placeholder is hidden once the ad loads or fails.
 */
package com.melbeto.music.visualizer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melbeto.music.visualizer.activity.MainActivity;
import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.utils.FormatUtils;
import com.melbeto.music.visualizer.utils.LanguageUtils;
import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;

import app.ads.AdFlowScript;
import app.ads.AdRemoteConfig;
import app.adapter.LanguageAdapter;
import app.databinding.AbstractFragmentLanguageBinding;

import ads.interstitial.InterstitialAdManager;
import com.google.android.gms.ads.nativead.NativeAdView;
import x0.NativeAdViewFactory;

public class LanguageFragment extends BaseFragment<AbstractFragmentLanguageBinding> {
    /**
     * Starts as the current language code in initViews and is replaced by each adapter tap; the
     * change button applies whatever value it holds at click time.
     */
    public String selectedLanguage;
    /**
     * Null selects the settings mode in initViews, applyLanguage and the adapter listener;
     * non-null selects the mode that ends by calling onFinished.
     */
    public FinishCallback callback;
    /**
     * Per-instance id passed to showNativeAd so this fragment's native ad is kept apart from other
     * fragments' ads.
     */
    public final String adPlacement = FormatUtils.generateUniqueId();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_language;
    }

    public static LanguageFragment newInstance(FinishCallback callback) {
        LanguageFragment fragment = new LanguageFragment();
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The mode is fixed here from the callback field, so newInstance must set it before the
        // views are initialised.
        if (callback != null) {
            binding.backButton.setVisibility(View.INVISIBLE);
            binding.changeButton.setEnabled(true);
        } else {
            binding.backButton.setVisibility(View.VISIBLE);
            binding.changeButton.setEnabled(false);
        }
        loadBannerAd();

        // Captured once so the listener compares each tap against the language in effect when the
        // screen opened, not against the previous tap.
        final String currentCode = LanguageUtils.getLanguageCode(context);
        selectedLanguage = LanguageUtils.getLanguageCode(context);
        binding.languageList.setAdapter(new LanguageAdapter(context, LanguageUtils.getLanguages(context), languageModel -> {
            selectedLanguage = languageModel.getLanguageCode();
            if (callback == null) {
                // For example, with current code "en": tapping "fr" enables the button and tapping
                // "en" again disables it. In callback mode the button stays enabled, so
                // re-applying the same language still finishes.
                binding.changeButton.setEnabled(!languageModel.getLanguageCode().equals(currentCode));
            }
        }));
    }

    @Override
    public void setupViews(Bundle savedInstanceState, View rootView) {
        binding.languageList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        binding.languageList.setHasFixedSize(true);
        binding.backButton.setOnClickListener(this);
        binding.changeButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v == binding.backButton) {
            // The cast and pop run inside try, so a host that is not a MainActivity only prints
            // the exception and the screen stays open.
            try {
                ((MainActivity) context).popBackStackTo(LanguageFragment.class.getSimpleName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v == binding.changeButton) {
            applyLanguage(selectedLanguage);
        }
    }

    public final void applyLanguage(String language) {
        // The choice is stored before either branch below leaves this screen.
        SharedPreferencesUtils.putString(context, "language", language);

        if (AdRemoteConfig.getInstance().getAdFlowScript() == AdFlowScript.CTR_SPAM) {
            // Turns interstitials on for this call and passes 5000 as the interval before the ad
            // is requested.
            setInterstitialEnabled(true);
            setInterstitialInterval(5000L);
            showInterstitialAd(new InterstitialAdManager.InterstitialAdCallback() {
                @Override
                public void onResult(boolean shouldFlush) {
                    // Only when the manager reports shouldFlush is the show recorded with
                    // markShown; navigation below runs in both cases.
                    if (shouldFlush) {
                        InterstitialAdManager.markShown();
                    }
                    if (callback != null) {
                        callback.onFinished();
                    } else {
                        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity and clears the
                        // activities above it; the current activity is then finished.
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                        ((Activity) context).finish();

                    }
                }
            });
        } else {
            // Same completion as inside the ad callback, run at once because no interstitial is
            // shown in this flow.
            if (callback != null) {
                callback.onFinished();
            } else {
                Intent intent = new Intent(context, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Implemented by the caller of newInstance to be told that a language was applied in the
     * callback mode.
     */
    public interface FinishCallback {
        void onFinished();
    }

    /**
     * Loads a native ad view rather than a banner into nativeAdContainer, keyed by adPlacement.
     */
    private void loadBannerAd() {
        ViewGroup container = binding.nativeAdContainer;
        NativeAdView loadingView = NativeAdViewFactory.inflate((Activity) context);

        showNativeAd(container, loadingView, adPlacement, new AdLoadCallback() {
            @Override
            public void onAdLoaded() {
                // The shimmer is stopped and hidden on both load and failure so the placeholder
                // never keeps animating; onAdLoading leaves it running.
                binding.shimmerLayout.stopShimmer();
                binding.shimmerLayout.hideShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoading() {
            }

            @Override
            public void onAdFailed() {
                binding.shimmerLayout.stopShimmer();
                binding.shimmerLayout.hideShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Native and interstitial unit ids are supplied to the base class, which requests ads from
     * them.
     */
    @Override
    public String[] getNativeAdUnits() {
        return new String[]{
                "YOUR_NATIVE_AD_UNIT_ID_1",
                "YOUR_NATIVE_AD_UNIT_ID_2"
        };
    }

    @Override
    public String[] getInterstitialAdUnits() {
        return new String[]{
                "YOUR_INTERSTITIAL_AD_UNIT_ID_1",
                "YOUR_INTERSTITIAL_AD_UNIT_ID_2"
        };
    }
}
