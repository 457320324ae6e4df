/*
 * Shows an onboarding pager of four image, title and text pages with a dots indicator, plus an
 * optional native ad under a shimmer placeholder. setupViews binds the views and click listeners,
 * and initViews then fills the pager, so the views must be bound first. Next moves one page
 * forward, and on the last page it ends the intro, as Skip does. Ending the intro goes through
 * finishIntro, which calls the host's IntroFinishListener when one was found in onAttach and
 * otherwise asks SplashActivity for the next screen.
 */
package com.melbeto.music.visualizer.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.melbeto.music.visualizer.activity.SplashActivity;
import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.make.dots.dotsindicator.DotsIndicator;

import app.adapter.TitleListPagerAdapter;
import app.adapter.ViewListPagerAdapter;
import app.util.IntentUtils;

import x0.NativeAdViewFactory;

import r0.AdUnitProvider;

public class IntroFragment extends BaseFragment {
    public ViewPager pager;
    public TextView skipButton;
    public DotsIndicator dotsIndicator;
    public ImageButton nextButton;
    public LinearLayout nativeAdContainer;
    public final String adUnitId = AdUnitProvider.getAdUnitId();
    public ShimmerFrameLayout shimmerRoot;
    /**
     * Stays null unless onAttach finds that the attached context implements IntroFinishListener,
     * and in that case finishIntro falls back to SplashActivity.
     */
    public IntroFragment.IntroFinishListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_intro;
    }

    @Override
    public String[] getNativeAdUnits() {
        // Returns three unit strings in a fixed order; loadNativeAd below passes adUnitId, not any
        // of these.
        return new String[]{
                "YOUR_NATIVE_AD_UNIT_ID_1",
                "YOUR_NATIVE_AD_UNIT_ID_2",
                "YOUR_NATIVE_AD_UNIT_ID_3"
        };
    }

    @Override
    public void setupViews(Bundle state, View view) {
        pager = (ViewPager) view.findViewById(R.id.vpg_fragment_intro__pager);
        skipButton = (TextView) view.findViewById(R.id.txv_fragment_intro__skip);
        dotsIndicator = (DotsIndicator) view.findViewById(R.id.dot_fragment_intro__dotsIndicator);
        nextButton = (ImageButton) view.findViewById(R.id.imb_fragment_intro__next);
        nativeAdContainer = (LinearLayout) view.findViewById(R.id.lnl_fragment_intro__nativeAdContainer);
        shimmerRoot = view.findViewById(R.id.fragment_intro__shimmerRoot);
        // Both buttons share one handler, onClick, which tells them apart by comparing the clicked
        // view to these fields.
        skipButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void onAttach(@NonNull Context state) {
        super.onAttach(state);
        // If the context is not a listener, the field is left as it was, which is null on a fresh
        // instance.
        if (context instanceof IntroFragment.IntroFinishListener) {
            listener = (IntroFragment.IntroFinishListener) context;
        }
    }

    @Override
    public void initViews(final Bundle bundle) {
        // All pages are added before setAdapter, and the indicator is bound after it, so the
        // indicator gets a pager that already holds its pages.
        final ViewListPagerAdapter adapter = new TitleListPagerAdapter();
        addIntroPages(context, adapter);
        pager.setAdapter(adapter);
        dotsIndicator.setViewPager(pager);
        // The native ad is requested only when ads are not removed and the device is online;
        // otherwise the shimmer placeholder is never touched by the callbacks.
        if (!isAdFree() && IntentUtils.isWifiOrMobileConnected(context)) {
            loadNativeAd();
        }
    }

    // === Custom Methods ===

    /**
     * The four intro pages, in order; the tutorial screen shows the same ones.
     */
    public static void addIntroPages(Context context, ViewListPagerAdapter adapter) {
        // Static, so any code with a Context can fill an adapter; each call inflates new pages, so
        // calling it twice on one adapter would add eight pages.
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        adapter.addView(createIntroPage(context, inflater,
                R.drawable.img_intro_1,
                context.getResources().getString(R.string.music_spectrum_video),
                context.getResources().getString(R.string.visualizer_music_video_maker)));
        adapter.addView(createIntroPage(context, inflater,
                R.drawable.img_intro_2,
                context.getResources().getString(R.string.visualizer_thumb),
                context.getResources().getString(R.string.audio_spectrum_or_music_visualizer_video)));
        adapter.addView(createIntroPage(context, inflater,
                R.drawable.img_intro_3,
                context.getResources().getString(R.string.particula_fx),
                context.getResources().getString(R.string.add_more_particle_like_snow_drop_particular)));
        adapter.addView(createIntroPage(context, inflater,
                R.drawable.img_intro_4,
                context.getResources().getString(R.string.create_video_like_a_pro),
                context.getResources().getString(R.string.share_your_creative_to_anyone)));
    }

    public static LinearLayout createIntroPage(Context context, LayoutInflater inflater, int resourceId, String title, String content) {
        // With a null root the page is not attached to a parent here, and the inflater ignores the
        // root's layout attributes; adapter.addView takes the page.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.intro_layout, null);
        ImageView imageView = layout.findViewById(R.id.imv_intro__imageView);
        // Glide loads the drawable resource into the ImageView asynchronously, tied to the given
        // context.
        Glide.with(context).load(resourceId).into(imageView);
        TextView titleTextView = layout.findViewById(R.id.txv_intro__title);
        titleTextView.setText(title);
        TextView contentTextView = layout.findViewById(R.id.txv_intro__content);
        contentTextView.setText(content);
        return layout;
    }

    public final void finishIntro() {
        // The event is logged before either path runs, so it is recorded even when the fallback
        // below fails.
        logEvent("intro_fragment_finish", null);
        if (listener != null) {
            listener.onIntroFinished();
        } else {
            // If the host activity is not a SplashActivity, or getActivity() returns null, the
            // cast or the call throws; the exception is only printed and the intro stays on
            // screen.
            try {
                ((SplashActivity) getActivity()).goToNextScreen(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void loadNativeAd() {
        // The context is cast to Activity for NativeAdViewFactory, so this relies on the fragment being
        // attached to an Activity.
        showNativeAd(nativeAdContainer, NativeAdViewFactory.inflate((Activity) context), adUnitId, new AdLoadCallback() {
            @Override
            public void onAdFailed() {
                // On failure the placeholder is set to GONE, so the space it held collapses.
                shimmerRoot.stopShimmer();
                shimmerRoot.hideShimmer();
                shimmerRoot.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                // The ad is shown inside the shimmer root, so only the shimmer effect stops.
                shimmerRoot.stopShimmer();
                shimmerRoot.hideShimmer();
                shimmerRoot.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoading() {

            }
        });
    }

    // === Click Listener ===
    @Override
    public void onClick(View view) {
        // Clicks on both Next and Skip are ignored while the device is offline, so the user
        // cannot leave the intro offline.
        if (IntentUtils.isWifiOrMobileConnected(context)) {
            if (view == nextButton) {
                // Index 3 is the fourth and last page added in initViews(Bundle); on it Next finishes the
                // intro instead of paging. This bound must change if pages are added or removed.
                if (pager.getCurrentItem() < 3) {
                    // Example: at index 1 Next moves to index 2; at index 3 the else branch calls
                    // finishIntro.
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                } else {
                    finishIntro();
                }
            } else if (view == skipButton) {
                finishIntro();
            }
        }
    }

    /**
     * A host activity implements this to take over navigation when the intro ends; onAttach looks
     * for it.
     */
    public interface IntroFinishListener {
        void onIntroFinished();
    }
}
