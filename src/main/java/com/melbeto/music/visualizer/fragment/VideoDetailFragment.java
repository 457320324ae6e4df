/*
 * Shows one exported video with its play, share and rate actions. setupViews reads the path
 * argument, fills the thumbnail and the path text, and hides the rate card once the app is rated.
 * It also registers this fragment as the click listener of every actionable view, and onClick
 * tells those views apart by identity. initViews requests the native ad, and the shimmer
 * placeholder ends whether the ad loads or fails.
 */
package com.melbeto.music.visualizer.fragment;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.melbeto.music.visualizer.activity.MainActivity;
import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;
import com.melbeto.music.visualizer.utils.StorageUtils;

import java.io.File;

import app.databinding.FragmentVideoDetailBinding;
import app.ui.dialog.RateDialog;
import app.util.IntentUtils;
import es.dmoral.toasty.Toasty;

/**
 * One exported video from My Studio: play it, share it to an app, or rate the app. Its path comes
 * in the "extra_video_path" argument.
 */
public class VideoDetailFragment extends BaseFragment<FragmentVideoDetailBinding> {
    /**
     * Stays empty when there are no arguments or no path was passed.
     */
    public String videoPath = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_detail;
    }

    @Override
    public void setupViews(Bundle savedInstanceState, View rootView) {
        if (getArguments() != null) {
            videoPath = getArguments().getString("extra_video_path", "");
        }
        binding.pathText.setText(videoPath);
        Glide.with(this).load(new File(videoPath)).into(binding.thumbnailImage);
        // The flag is read only once here, but onClick reads it again when the card is tapped.
        binding.rateCard.getRoot().setVisibility(SharedPreferencesUtils.isRateApp(context) ? View.GONE : View.VISIBLE);
        // Each view listed here needs a matching branch in onClick, or its taps do nothing.
        for (View v : new View[]{binding.backButton, binding.viewButton, binding.thumbnailImage, binding.pathText,
                binding.shareYoutube, binding.shareFacebook, binding.shareTiktok, binding.shareInstagram,
                binding.shareMore, binding.rateCard.getRoot()}) {
            v.setOnClickListener(this);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        showNativeAd(binding.nativeAdCard, null, "video_detail_fragment", new AdLoadCallback() {
            @Override
            public void onAdLoading() {
            }

            @Override
            public void onAdFailed() {
                binding.shimmerLayout.stopShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                // A loaded ad also ends the shimmer, so both outcomes share one path.
                onAdFailed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == binding.backButton) {
            logEvent("video_detail_fragment_back", null);
            ((MainActivity) context).popBackStackTo(VideoDetailFragment.class.getSimpleName());
        } else if (v == binding.viewButton || v == binding.thumbnailImage || v == binding.pathText) {
            logEvent("video_detail_fragment_play_video", null);
            // Any exception from starting playback becomes a short toast instead of a crash.
            try {
                IntentUtils.playVideo(context, videoPath);
            } catch (Exception e) {
                Toasty.normal(context, getString(R.string.error_when_play_video)).show();
            }
        } else if (v == binding.shareFacebook) {
            // Each share button targets one app by its package name, while shareMore goes through
            // the general share path.
            StorageUtils.shareVideoToPackage(context, videoPath, "com.facebook.katana");
        } else if (v == binding.shareInstagram) {
            StorageUtils.shareVideoToPackage(context, videoPath, "com.instagram.android");
        } else if (v == binding.shareTiktok) {
            StorageUtils.shareVideoToPackage(context, videoPath, "com.zhiliaoapp.musically");
        } else if (v == binding.shareYoutube) {
            StorageUtils.shareVideoToPackage(context, videoPath, "com.google.android.youtube");
        } else if (v == binding.shareMore) {
            StorageUtils.shareVideo(context, videoPath, true);
        } else if (v == binding.rateCard.getRoot()) {
            // Decides by the flag at tap time: an unrated user gets the rating dialog, a rated
            // user is sent to the store listing.
            if (!SharedPreferencesUtils.isRateApp(context)) {
                new RateDialog(context).show();
            } else {
                StorageUtils.openStoreListing(context, "com.melbeto.music.visualizer.maker");
            }
        }
    }

    @Override
    public String[] getNativeAdUnits() {
        // The native ad units this screen offers to the inherited ad loading code.
        return new String[]{
                "YOUR_NATIVE_AD_UNIT_ID_1",
                "YOUR_NATIVE_AD_UNIT_ID_2"
        };
    }
}
