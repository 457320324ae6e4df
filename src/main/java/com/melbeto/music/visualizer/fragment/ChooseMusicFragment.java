/*
 * Hosts a two-page pager in which users pick background music, either from the online library or
 * from audio on the device, and hands the choice to the host activity through ChooseMusicCallback.
 * For a device pick, an "on_pick_music_local" event bus command opens the system content picker.
 * Its result goes to localMusicView.onFilePicked, and the pick comes back through onMusicPicked.
 * That method opens a crop popup, runs an interstitial ad check and then reports the cropped
 * music. Event bus delivery runs from onStart to onStop, and a two-step guide over the tabs is
 * shown until a preference flag records that it finished.
 */
package com.melbeto.music.visualizer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager.widget.ViewPager;

import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.EventBusModel;
import com.melbeto.music.visualizer.model.MusicModel;
import com.melbeto.music.visualizer.model.json.AudioOnlineModel;
import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;
import com.melbeto.music.visualizer.view.viewgroup.MusicOnlineView;
import com.melbeto.music.visualizer.view.viewgroup.OfflineMusicView;

import app.adapter.TitleListPagerAdapter;
import app.databinding.FragmentChooseMusicBinding;
import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import app.popup.AudioEditPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import banner.BottomSheetState;

import es.dmoral.toasty.Toasty;

import ads.interstitial.InterstitialAdManager;

/**
 * Acts as the pager's page listener, as the pick listener handed to OfflineMusicView and as the
 * selection listener handed to MusicOnlineView.
 */
public class ChooseMusicFragment extends BaseFragment<FragmentChooseMusicBinding> implements ViewPager.OnPageChangeListener, OfflineMusicView.OnLocalMusicPickListener, MusicOnlineView.OnMusicSelectedListener {

    /**
     * First child of the sliding tab strip, holding one tab view per page. It is null until
     * initViews runs, and onPageSelected and the guide both read it.
     */
    public LinearLayout tabLayout;
    /**
     * Created in initViews and released on a pick, on a switch to page 0 and in onStop.
     */
    public OfflineMusicView localMusicView;

    /**
     * Implemented by the host activity, which onActivityCreated picks up from the context.
     */
    public interface ChooseMusicCallback {
        void onPanelCloseRequested();

        void onMusicChosen(MusicModel music);
        void onListTypeSelected(AudioOnlineModel.ListType listType);
    }

    /**
     * Stays null when the host does not implement the interface, so every use is null-checked.
     */
    public ChooseMusicCallback callback;
    /**
     * Registered in onCreate because the Activity Result API requires registration before the
     * fragment starts.
     */
    public ActivityResultLauncher<Intent> pickMusicLauncher;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_music;
    }

    @Override
    public void initViews(Bundle savedInstance) {
        // Page order matters: index 0 is online and index 1 is local. onPageSelected and the
        // guide's targets rely on these positions.
        TitleListPagerAdapter adapter = new TitleListPagerAdapter();
        adapter.addTitle(context.getResources().getString(R.string.music_libary));
        adapter.addTitle(context.getResources().getString(R.string.your_music));

        MusicOnlineView musicOnlineView = new MusicOnlineView(context, this);
        musicOnlineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.addView(musicOnlineView);

        localMusicView = new OfflineMusicView(context, this);
        localMusicView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        adapter.addView(localMusicView);
        binding.pager.setAdapter(adapter);
        binding.slideTab.setViewPager(binding.pager);
        // The cast assumes the strip's first child is the LinearLayout that holds the tab item
        // views.
        tabLayout = (LinearLayout) binding.slideTab.getChildAt(0);
        binding.pager.addOnPageChangeListener(this);
        showBannerAd((Activity) context, binding.bannerAdLayout, BottomSheetState.HEIGHT_COLLAPSIBLE_BOTTOM);
        // Give the tabs time to lay out before pointing the guide at them
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This can run after the fragment has left its activity, and showShowcaseTour's
                // isAdded check covers that case.
                showShowcaseTour(tabLayout.getChildAt(0), tabLayout.getChildAt(1));
            }
        }, 1000);

    }

    @Override
    public void setupViews(Bundle savedInstance, View rootView) {
        // onClick below handles the back button.
        binding.backButton.setOnClickListener(this);
    }

    @Override
    public void onMusicPicked(MusicModel music) {
        // The local list is released before the edit popup opens, as it also is when leaving the
        // local page and in onStop.
        localMusicView.release();
        // The popup works on the original song path. A null cropped path in the result means
        // trimming failed.
        AudioEditPopup popup = new AudioEditPopup(context, music.getSongPath(), new AudioEditPopup.CropResultListener() {
            @Override
            public void onCropped(String croppedPath) {
                if (croppedPath != null) {
                    music.setSongCropPath(croppedPath);
                    logEvent("choose_music_fragment_apply_music", null);
                    // The 5000 ms interval is set before the ad request. The music is forwarded
                    // whether or not an ad can show, so the ad outcome never blocks the selection.
                    setInterstitialInterval(5000L);
                    showInterstitialAd(new InterstitialAdManager.InterstitialAdCallback() {
                        @Override
                        public void onResult(boolean canShow) {
                            if (canShow) {
                                InterstitialAdManager.markShown();
                            }
                            if (callback != null) {
                                callback.onMusicChosen(music);
                            }
                        }
                    });

                } else {
                    Toasty.error(context, context.getResources().getString(R.string.an_error_when_trim_this_audio_please_try_again)).show();
                }
            }
        });
        popup.show();
    }

    @Subscribe
    public void getEventBus(EventBusModel event) {
        // Only this command string is handled, and any other command is ignored.
        switch (event.getCommand()) {
            case "on_pick_music_local":
                // Asks the system for any audio content. The result arrives in the launcher
                // callback registered in onCreate.
                Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
                photoPickerIntent.setType("audio/*");
                pickMusicLauncher.launch(photoPickerIntent);
                logEvent("choose_music_click_pick_music_local", null);
                break;

        }
    }

    // Two-step guide over the online and local tabs, shown until the user has gone through it once
    public final void showShowcaseTour(View onlineTab, View localTab) {
        // The flag defaults to false and only becomes true after the second step is dismissed. If
        // the tour stops partway, it is shown again next time.
        boolean firstLunch = SharedPreferencesUtils.getBoolean(context, "showcase_music", false);
        if (!firstLunch && isAdded()) {
            try {
                // A failure while building or showing the tour, including a context that is not an
                // Activity, is caught and printed, so the tour is skipped.
                new MaterialShowcaseView.Builder((Activity) context)
                        .setTarget(onlineTab)
                        .setContentText(context.getResources().getString(R.string.vizik_provides_a_free_music_store_in_many_genres_you_can_download_them_from_the_music_library_here))
                        .setDismissText(context.getResources().getString(R.string.next))
                        .withRectangleShape()
                        .setMaskColour(Color.parseColor("#D3193763"))
                        .setDismissTextColor(getResources().getColor(R.color.green_51D582))
                        .setDismissOnTouch(true)
                        .setTargetTouchable(true)
                        .setDismissOnTargetTouch(true)
                        .setListener(new IShowcaseListener() {
                            @Override
                            public void onShowcaseDisplayed(MaterialShowcaseView popup) {

                            }

                            @Override
                            public void onShowcaseDismissed(MaterialShowcaseView popup) {
                                // The second step targets the local tab and is built only when the
                                // first step is dismissed, which chains the two steps through this
                                // listener.
                                new MaterialShowcaseView.Builder((Activity) context)
                                        .setTarget(localTab)
                                        .setDelay(200)
                                        .setMaskColour(Color.parseColor("#D3193763"))
                                        .setContentText(context.getResources()
                                                .getString(R.string.you_can_also_select_the_music_available_in_your_device_at_this_tab))
                                        .setDismissText(context.getResources().getString(R.string.got_it))
                                        .withCircleShape()
                                        .setDismissOnTouch(true)
                                        .setTargetTouchable(true)
                                        .setDismissOnTargetTouch(true)
                                        .setDismissTextColor(context.getResources().getColor(R.color.green_51D582))
                                        .setIsSequence(true)
                                        .setListener(new IShowcaseListener() {
                                            @Override
                                            public void onShowcaseDisplayed(MaterialShowcaseView popup) {

                                            }

                                            @Override
                                            public void onShowcaseDismissed(MaterialShowcaseView popup) {
                                                // The only place the completion flag is written.
                                                SharedPreferencesUtils.putBoolean(context, "showcase_music", true);

                                            }
                                        }).show();
                            }
                        })
                        .show();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        // The callback is bound only when the host implements the interface, and otherwise it
        // stays null.
        if (context instanceof ChooseMusicCallback) {
            callback = (ChooseMusicCallback) context;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled, and it asks the host to close the panel.
        if (v == binding.backButton) {
            logEvent("choose_music_fragment_click_back", null);
            if (callback != null) {
                callback.onPanelCloseRequested();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        pickMusicLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only an OK result with data reaches the local view. Any other outcome,
                        // including a cancelled picker, shows the failure toast.
                        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                            if (localMusicView != null) {
                                localMusicView.onFilePicked(result.getData());
                            }
                        } else {
                            Toasty.error(context, context.getResources().getString(R.string.failed_to_load_music_nplease_try_again_later)).show();
                        }
                    }
                });

    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // Highlight the title of the selected tab, dim the others
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            // Assumes each tab item is a RelativeLayout whose first child is the title TextView.
            RelativeLayout tabItemContainer = (RelativeLayout) tabLayout.getChildAt(i);
            TextView tabTitle = (TextView) tabItemContainer.getChildAt(0);
            if (i == position) {
                tabTitle.setTextColor(getResources().getColor(R.color.white));
            } else {
                tabTitle.setTextColor(getResources().getColor(R.color.white_50));
            }
        }

        // Leaving the local page releases its view, while selecting it only logs.
        if (position == 0) {
            logEvent("choose_music_fragment_click_online", null);
            localMusicView.release();
        } else if (position == 1) {
            logEvent("choose_music_fragment_click_local", null);
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard keeps onStart from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // The local view is released before event delivery stops and before the superclass stop
        // runs.
        localMusicView.release();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    @Override
    public String[] getBannerAdUnits() {
        // Supplies the banner ad unit ids to BaseFragment.
        return new String[]{"YOUR_BANNER_AD_UNIT_ID_1", "YOUR_BANNER_AD_UNIT_ID_2"};
    }

    @Override
    public String[] getInterstitialAdUnits() {
        // Supplies the interstitial ad unit ids to BaseFragment.
        return new String[]{"YOUR_INTERSTITIAL_AD_UNIT_ID_1", "YOUR_INTERSTITIAL_AD_UNIT_ID_2"};
    }

    @Override
    public void onMusicSelected(AudioOnlineModel.ListType listtype) {
        if (callback != null) {
            callback.onListTypeSelected(listtype);
        }
    }
}
