/*
 * Screen that rebuilds the intro pages in a ViewPager with a dots indicator and a native ad below.
 * The page listener swaps Next for Continue on the last page. Continue logs an event, starts
 * MainActivity and finishes this screen. The ad's shimmer placeholder stops whether the ad loads
 * or fails.
 */
package com.melbeto.music.visualizer.activity;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.base.BaseActivity;
import com.melbeto.music.visualizer.fragment.IntroFragment;
import com.melbeto.music.visualizer.maker.R;

import app.adapter.TitleListPagerAdapter;
import app.adapter.ViewListPagerAdapter;
import app.databinding.ActivityTutorialBinding;
import x0.NativeAdViewFactory;

/**
 * The pages of the intro again, for a user who comes back from the reminder notification. Next
 * pages through them; on the last page it turns into Continue, which opens the home screen.
 */
public class TutorialActivity extends BaseActivity<ActivityTutorialBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_tutorial;
    }

    @Override
    public String[] getNativeAdIds() {
        // Returning a non-empty array makes BaseActivity create the native ad manager that
        // showNativeAd below needs.
        return new String[]{"YOUR_NATIVE_AD_UNIT_ID_1", "YOUR_NATIVE_AD_UNIT_ID_2"};
    }

    @Override
    public void setupData() {
        binding.imbActivityTutorialNext.setOnClickListener(this);
        binding.txvActivityTutorialContinue.setOnClickListener(this);
        binding.vpgActivityTutorialPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With four pages the adapter count is 4, so position 3 counts as last. There Next
                // hides and Continue shows, and every other position does the reverse.
                boolean last = position == binding.vpgActivityTutorialPager.getAdapter().getCount() - 1;
                binding.imbActivityTutorialNext.setVisibility(last ? View.GONE : View.VISIBLE);
                binding.txvActivityTutorialContinue.setVisibility(last ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void setupViews() {
        ViewListPagerAdapter adapter = new TitleListPagerAdapter();
        // The pages come from the same helper the intro screen uses, so both show the same
        // content.
        IntroFragment.addIntroPages(this, adapter);
        binding.vpgActivityTutorialPager.setAdapter(adapter);
        // The indicator is attached after the adapter is set, so it reads the page count.
        binding.dotActivityTutorialDotsIndicator.setViewPager(binding.vpgActivityTutorialPager);
        showNativeAd(binding.lnlActivityTutorialNativeAdContainer, NativeAdViewFactory.inflate(this),
                "native_tutorial", new BaseFragment.AdLoadCallback() {
                    @Override
                    public void onAdLoading() {
                    }

                    @Override
                    public void onAdFailed() {
                        // On failure the whole ad area is hidden, so no empty placeholder stays on
                        // screen.
                        binding.activityTutorialShimmerRoot.stopShimmer();
                        binding.rllActivityTutorialAdContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded() {
                        binding.activityTutorialShimmerRoot.stopShimmer();
                        binding.activityTutorialShimmerRoot.hideShimmer();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v == binding.imbActivityTutorialNext) {
            // Next is hidden on the last page, so taps here only move forward within the pages.
            binding.vpgActivityTutorialPager.setCurrentItem(binding.vpgActivityTutorialPager.getCurrentItem() + 1);
        } else if (v == binding.txvActivityTutorialContinue) {
            logFirebaseEvent("tutorial_activity_continue", null);
            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes this screen, so Back from home does not come back to the tutorial.
            finish();
        }
    }
}
