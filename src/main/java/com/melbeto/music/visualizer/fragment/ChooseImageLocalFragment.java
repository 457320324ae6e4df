/*
 * Lets the user pick several images, wraps each URI in a PhotoModel, and routes the batch
 * according to the extra_image_action argument. onCreate sets the selection limit and registers
 * both the picker and an activity-result launcher, and initViews launches the picker. Each
 * selection replaces selectedPhotos and runs startImport, which shows an interstitial. For most
 * actions it then posts the photos as an on_import_background EventBus event and pops back. For
 * the editor and template actions it first requires the audio permission, then
 * dispatchSelectedPhotos opens EditorActivity or posts the event. EventBus delivery is active only
 * between onStart and onStop, which lets a later permission grant rerun startImport.
 */
package com.melbeto.music.visualizer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import ads.interstitial.InterstitialAdManager;
import app.databinding.AbstractChooseImageBinding;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.media.MediaPicker;
import app.permissions.PermissionChecks;
import es.dmoral.toasty.Toasty;
import app.util.AppLog;

import com.melbeto.music.visualizer.activity.EditorActivity;
import com.melbeto.music.visualizer.activity.MainActivity;
import com.melbeto.music.visualizer.base.BaseActivity;
import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.EventBusModel;
import com.melbeto.music.visualizer.model.PhotoModel;
import com.melbeto.music.visualizer.utils.AudioUtils;

import java.util.ArrayList;
import java.util.ListIterator;

public class ChooseImageLocalFragment extends BaseFragment<AbstractChooseImageBinding> {

    public static final String LOG_TAG = ChooseImageLocalFragment.class.getSimpleName();

    /**
     * Upper bound on picked images: 40 minus the count already imported for the import action, the
     * given count for template picking, and 40 otherwise; for example, 12 already imported leaves
     * 28.
     */
    public int maxSelection;

    /**
     * Each picker result refills this list, and EventBus events carry copies of it, so later
     * clears do not change a posted list.
     */
    public final ArrayList<PhotoModel> selectedPhotos = new ArrayList<>();

    /**
     * Registered in onCreate and used to start EditorActivity so that its result comes back here.
     */
    public ActivityResultLauncher activityLauncher;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_image_local;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        MediaPicker.INSTANCE.launchImagePicker();
    }

    @Override
    public void setupViews(Bundle savedInstanceState, View rootView) {
        binding.backButton.setOnClickListener(this);
    }

    public final void startImport() {
        final Bundle args = getArguments();

        // Missing arguments, or any action other than starting the editor or picking for a
        // template, post the photos back directly with no permission check.
        if (args == null ||
                (!args.getString("extra_image_action").equals("image_action_start_editor")
                        && !args.getString("extra_image_action").equals("image_action_pick_for_template"))) {
            setInterstitialInterval(5000L);
            // The ad callback continues the flow whether or not an ad was shown; markShown is
            // recorded only when isShown is true.
            showInterstitialAd(new InterstitialAdManager.InterstitialAdCallback() {
                @Override
                public void onResult(boolean isShown) {
                    if (isShown) {
                        InterstitialAdManager.markShown();
                    }

                    EventBus.getDefault().post(new EventBusModel("on_import_background", new ArrayList<>(selectedPhotos)));
                    ((BaseActivity) context).popBackStackTo(LOG_TAG);
                }
            });
        } else {
            // Editor and template flows go on only once isAudioGranted passes; otherwise a
            // MainActivity host shows its rationale, and the later
            // on_record_audio_permission_granted event reruns startImport.
            if (PermissionChecks.Checks.isAudioGranted(context)) {
                setInterstitialInterval(5000L);
                showInterstitialAd(new InterstitialAdManager.InterstitialAdCallback() {
                    @Override
                    public void onResult(boolean isShown) {
                        if (isShown) {
                            InterstitialAdManager.markShown();
                        }

                        dispatchSelectedPhotos();
                    }
                });
            } else if (context instanceof MainActivity) {
                ((MainActivity) context).showPermissionRationale();
            }
        }
    }

    /**
     * An empty selection shows a toast and pops back. Otherwise the editor action launches
     * EditorActivity with the photos as a parcelable list under extra_selected_image, and any
     * other action posts on_import_background and pops back; with no arguments nothing happens.
     */
    public final void dispatchSelectedPhotos() {

        if (!selectedPhotos.isEmpty()) {
            final Bundle args = getArguments();

            if (args != null) {
                if (args.getString("extra_image_action").equals("image_action_start_editor")) {
                    Intent intent = new Intent(context, EditorActivity.class);
                    intent.putParcelableArrayListExtra("extra_selected_image", selectedPhotos);
                    activityLauncher.launch(intent);
                } else {
                    EventBus.getDefault().post(new EventBusModel("on_import_background", new ArrayList<>(selectedPhotos)));
                    ((BaseActivity) context).popBackStackTo(LOG_TAG);
                }
            }
        } else {
            Toasty.normal(this.context, this.context.getResources().getString(R.string.please_select_at_least_1_photo)).show();
            ((BaseActivity) context).popBackStackTo(LOG_TAG);
        }
    }

    @Subscribe
    public void getEventBus(EventBusModel e) {
        // Only on_record_audio_permission_granted is handled; other commands are ignored.
        switch (e.getCommand()) {
            case "on_record_audio_permission_granted":
                startImport();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if(!AudioUtils.isClickAllowed()) {
            return;
        }

        if (view == binding.backButton) {
            logEvent("choose_image_local_fragment_click_back", null);

            ((BaseActivity) context).popBackStackTo(LOG_TAG);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            if (args.getString("extra_image_action").equals("image_action-inport")) {
                maxSelection = 40 - args.getInt("extra_max_image_import");
            } else if (args.getString("extra_image_action").equals("image_action_pick_for_template")) {
                maxSelection = args.getInt("extra_max_image_import");
            } else {
                maxSelection = 40;
            }
        }

        MediaPicker.INSTANCE.registerPicker(this, maxSelection, new MediaPicker.PickerListener() {
            @Override
            public void onSelected(ArrayList uris) {
                // Cleared first so that a second pick replaces the earlier selection instead of
                // appending to it.
                selectedPhotos.clear();

                for (ListIterator iterator = uris.listIterator(); iterator.hasNext(); ) {
                    Uri obj = (Uri) iterator.next();
                    // Each model gets an empty string and 0L alongside its URI.
                    selectedPhotos.add(new PhotoModel("", 0L, obj));
                }

                startImport();
            }

            @Override
            public void onError(String message) {
                AppLog.logInfo(LOG_TAG + "Google picker onError: " + message);
                ((BaseActivity) context).popBackStackTo(LOG_TAG);
            }
        });

        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // When result.getResultCode() equals RESULT_CANCELED the fragment pops back; any other result
                // leaves it in place.
                if (result.getResultCode() == Activity.RESULT_CANCELED) {
                    ((BaseActivity) context).popBackStackTo(ChooseImageLocalFragment.class.getSimpleName());

                    // After a cancelled editor run, an ad-free state is broadcast again as
                    // on_remove_ad_purchased.
                    if (isAdFree()) {
                        EventBus.getDefault().post(new EventBusModel("on_remove_ad_purchased"));
                    }
                }
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();

        // The isRegistered checks keep repeated onStart calls from registering the subscriber
        // twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onStop();
    }

    @Override
    public String[] getInterstitialAdUnits() {
        return new String[]{"<INTERSTITIAL_AD_UNIT_ID_1>", "<INTERSTITIAL_AD_UNIT_ID_2>"};
    }
}
