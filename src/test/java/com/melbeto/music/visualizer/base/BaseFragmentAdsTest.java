package com.melbeto.music.visualizer.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import banner.BottomSheetState;
import k.AdFlowType;
import l.BannerAdListener;
import l.BannerAdManager;
import x0.ConsentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentAdsTest {

    public static class BannerFragment extends BaseFragment<ViewDataBinding> {
        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public void setupViews(Bundle savedInstanceState, View rootView) {
        }

        @Override
        public void initViews(Bundle savedInstanceState) {
        }

        @Override
        public void onClick(View v) {
        }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> events = new ArrayList<>();

    private BannerFragment fragmentWithBanner() {
        BannerFragment fragment = new BannerFragment();
        fragment.bannerAdManager = BannerAdManager.create(AdFlowType.MEDIATION_DROP, new String[]{"unit-1", "unit-2"});
        fragment.bannerAdManager.setListener(new BannerAdListener() {
            @Override
            public void onAdLoading() {
                events.add("loading");
            }

            @Override
            public void onAdLoadFailed() {
                events.add("failed");
            }
        });
        return fragment;
    }

    @Test
    public void aBannerIsRequestedUnlessConsentSaysToIgnoreAds() {
        FrameLayout container = new FrameLayout(activity);

        fragmentWithBanner().loadAndShowBannerAd(activity, container, BottomSheetState.HEIGHT_COLLAPSIBLE_BOTTOM,
                ConsentManager.ConsentStatus.IGNORE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), events);

        fragmentWithBanner().loadAndShowBannerAd(activity, container, BottomSheetState.HEIGHT_COLLAPSIBLE_BOTTOM,
                ConsentManager.ConsentStatus.DO_NOT_CONSENT);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loading", "failed"), events);
        assertEquals(0, container.getChildCount());
    }
}
