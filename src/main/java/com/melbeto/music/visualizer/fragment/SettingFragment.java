/*
 * Settings screen whose six tappable views each start an action from onClick: going back, the
 * premium screen or an unlock toast, rating, sharing, language choice, and the privacy policy
 * page. setupViews registers the fragment as the click listener on all six. Each handler except
 * language logs an event first. Navigation casts the host context to MainActivity, so the fragment
 * must be shown inside that activity.
 */
package com.melbeto.music.visualizer.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.databinding.SettingBaseBinding;

import com.melbeto.music.visualizer.activity.MainActivity;
import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.utils.AudioUtils;
import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;
import com.melbeto.music.visualizer.utils.StorageUtils;

import app.ui.dialog.RateDialog;

import es.dmoral.toasty.Toasty;

import app.util.IntentUtils;

public class SettingFragment extends BaseFragment<SettingBaseBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    /**
     * No state to load; all wiring happens in setupViews.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public void setupViews(Bundle savedInstanceState, View v) {
        binding.backButton.setOnClickListener(this);
        binding.rateAppText.setOnClickListener(this);
        binding.shareAppText.setOnClickListener(this);
        binding.languageText.setOnClickListener(this);
        binding.premiumCard.setOnClickListener(this);
        binding.privacyText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps rejected by AudioUtils.isClickAllowed are dropped before any event is logged.
        if (!AudioUtils.isClickAllowed()) {
            return;
        }
        if (v == binding.backButton) {
            // Closes by passing this class's simple name to MainActivity.popBackStackTo.
            logEvent("setting_fragment_close", null);
            ((MainActivity) context).popBackStackTo(SettingFragment.class.getSimpleName());
        } else if (v == binding.premiumCard) {
            logEvent("setting_fragment_go_premium", null);
            // The unlock toast needs both the stored premium flag and isProUser(). If either
            // one fails, the premium screen opens again.
            if (SharedPreferencesUtils.isUnlockContent(context) && isProUser()) {
                Toasty.normal(context
                                , context.getResources().getString(R.string.you_re_unlock_all_content))
                        .show();
            } else {
                // Pushes a new PremiumFragment through MainActivity.addFragment on each such tap.
                PremiumFragment f = new PremiumFragment();
                ((MainActivity) context).addFragment(f);
            }
        } else if (v == binding.rateAppText) {
            logEvent("setting_fragment_rate_app", null);
            // Until the rated flag is stored, the in-app RateDialog is shown; after that the tap
            // opens the store listing for the fixed package id instead.
            if (!SharedPreferencesUtils.isRated(context)) {
                new RateDialog(context).show();
            } else {
                StorageUtils.openStoreListing(context
                        , "com.melbeto.music.visualizer.maker");
            }
        } else if (v == binding.shareAppText) {
            logEvent("setting_fragment_share_app", null);
            String content = context.getString(R.string.a_music_video_maker_app_with_amazing_effects_download_it_by_this_link);
            // The link is built from the running package name, unlike the rate branch, which
            // passes a fixed id.
            String link = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
            IntentUtils.shareText(
                    ((Activity) context)
                    , content
                    , link);
        } else if (v == binding.languageText) {
            // Language choice opens with a null argument and, unlike the other actions, logs no
            // event.
            LanguageFragment f = LanguageFragment.newInstance(null);
            ((MainActivity) context).addFragment(f);
        } else if (v == binding.privacyText) {
            logEvent("setting_fragment_privacy_policy", null);
            IntentUtils.openUrl(context
                    , "https://privacy-policy.example/privacy_policy.html");
        }
    }
}
