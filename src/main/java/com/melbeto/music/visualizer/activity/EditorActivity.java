/*
 * Drives the music-visualizer editing screen: it loads the chosen photos and a song, previews them
 * on a texture renderer fed with FFT data from a Visualizer attached to the MediaPlayer, and hands
 * the result to the export screen. Startup runs as a chain of asynchronous steps. Photos are
 * decoded, applyRatio sizes the preview, onLayoutChange reads the measured size, and then the
 * letterboxed frames and the timeline thumbnails are built. onReadyToPreview only proceeds once
 * backgroundsLoaded, previewReady and playerPrepared are all true. Effect panels are fragments
 * whose preview callbacks write into shaderModel while their apply callbacks store the choice in a
 * field. Export goes through ExportPrepareTask and ExportResultCallback.
 */
package com.melbeto.music.visualizer.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.melbeto.music.visualizer.base.BaseActivity;
import com.melbeto.music.visualizer.fragment.BackgroundEffectFragment;
import com.melbeto.music.visualizer.fragment.ChooseAnImageLocalFragment;
import com.melbeto.music.visualizer.fragment.ChooseImageLocalFragment;
import com.melbeto.music.visualizer.fragment.ChooseImageOnlineFragment;
import com.melbeto.music.visualizer.fragment.ChooseMusicFragment;
import com.melbeto.music.visualizer.fragment.ChooseMusicOnlineFragment;
import com.melbeto.music.visualizer.fragment.CustomPhotoFragment;
import com.melbeto.music.visualizer.fragment.EditBackgroundFragment;
import com.melbeto.music.visualizer.fragment.ParticleListFragment;
import com.melbeto.music.visualizer.fragment.PremiumFragment;
import com.melbeto.music.visualizer.fragment.RatioFragment;
import com.melbeto.music.visualizer.fragment.ThumbListFragment;
import com.melbeto.music.visualizer.fragment.TransitionListFragment;
import com.melbeto.music.visualizer.fragment.VisualizertListFragment;
import com.melbeto.music.visualizer.fragment.WatermarkFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.BackgroundEffectModel;
import com.melbeto.music.visualizer.model.EventBusModel;
import com.melbeto.music.visualizer.model.MusicModel;
import com.melbeto.music.visualizer.model.PhotoModel;
import com.melbeto.music.visualizer.model.ThumbEffectModel;
import com.melbeto.music.visualizer.model.json.AudioOnlineModel;
import com.melbeto.music.visualizer.model.shader.ParticleShaderModel;
import com.melbeto.music.visualizer.model.shader.ShaderModel;
import com.melbeto.music.visualizer.model.shader.TransitionShaderModel;
import com.melbeto.music.visualizer.model.shader.VisualizerShaderModel;
import com.melbeto.music.visualizer.utils.AudioUtils;
import com.melbeto.music.visualizer.utils.BitmapUtils;
import com.melbeto.music.visualizer.utils.DurationFormatter;
import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;
import com.melbeto.music.visualizer.utils.StorageUtils;
import com.melbeto.music.visualizer.view.custom.AutoScrollRecyclerView;
import com.melbeto.music.visualizer.view.custom.LinearLayoutManagerAccurateOffset;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.adapter.TimelineAdapter;
import banner.BottomSheetState;
import l.BannerAdListener;
import app.databinding.ActivityEditorBaseBinding;
import app.ui.dialog.BecomeVipDialog;
import app.ui.dialog.ChoosePhotoSourceDialog;
import app.ui.dialog.DiscardEditDialog;
import app.ui.dialog.EnableVolumeDialog;
import app.ui.dialog.ErrorDialog;
import app.ui.dialog.WarningAddImageDialog;
import app.ui.dialog.WarningRenderDialog;
import app.ui.dialog.LoadingDialog;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.permissions.PermissionChecks;
import app.permissions.PermissionRequester;
import app.popup.AudioEditPopup;
import app.popup.QualityPopup;
import ratio.AspectRatios;
import renderer.AudioSource;
import renderer.TextureRenderer;
import es.dmoral.toasty.Toasty;
import app.util.IntentUtils;
import app.util.ToastUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

public class EditorActivity extends BaseActivity<ActivityEditorBaseBinding> implements View.OnLayoutChangeListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, Visualizer.OnDataCaptureListener, AutoScrollRecyclerView.AutoScrollListener,
        TimelineAdapter.TransitionListener, VisualizertListFragment.VisualizerSelectionListener,
        TransitionListFragment.TransitionListener, ThumbListFragment.OnThumbListener, ParticleListFragment.ParticleListener,
        RatioFragment.RatioListener, ChooseMusicFragment.ChooseMusicCallback, ChooseMusicOnlineFragment.MusicApplyListener,
        WatermarkFragment.WatermarkCallback, CustomPhotoFragment.PhotoSaveCallback, EditBackgroundFragment.EditBackgroundListener,
        BackgroundEffectFragment.BackgroundEffectListener, ChooseAnImageLocalFragment.ImageChooserListener {

    /**
     * Checked before the music picker opens; when not granted, permissionHelper requests it and
     * its onGranted callback opens the picker instead.
     */
    public static final String[] AUDIO_PERMISSIONS = {Manifest.permission.READ_MEDIA_AUDIO};
    /**
     * The backgrounds letterboxed to the preview size by ProcessBitmapsTask. Timeline positions
     * index into this list to push frames to the renderer, and ExportPrepareTask writes this list
     * to cache files for export.
     */
    public List<Bitmap> previewBitmaps = new ArrayList<>();
    public TextureRenderer renderer;
    public Visualizer visualizer;
    public MediaPlayer mediaPlayer;
    /**
     * Photos received in the "extra_selected_image" intent extra. It becomes null when reading
     * that extra throws, which leads setupViews to the error dialog.
     */
    public List<PhotoModel> selectedBitmaps = new ArrayList<>();
    /**
     * The decoded full-size backgrounds, which feed both previewBitmaps and the timeline
     * thumbnails. importBackgroundPhotos appends to it and onSave replaces it, and its size is
     * what showAddPhotoDialog compares with the 40-photo limit.
     */
    public List<Bitmap> backgroundBitmaps;
    /**
     * captureSize is the Visualizer capture size chosen in setupViews; previewWidth and
     * previewHeight are the videoTexture size read in onLayoutChange and reused for letterboxing
     * and thumbnails.
     */
    public int captureSize, previewWidth, previewHeight;
    /**
     * What the renderer currently draws, including choices only being previewed in an open panel;
     * the applied choices live in the fields below and are copied back by onPanelCloseRequested.
     */
    public ShaderModel shaderModel;
    public VisualizerShaderModel visualizerShaderModel;
    public ParticleShaderModel particleShaderModel;
    public TransitionShaderModel transitionShaderModel;
    public BackgroundEffectModel backgroundEffectModel;
    public ThumbEffectModel thumbEffectModel;
    /**
     * An empty string means no thumbnail or no watermark; loadThumbnail, animateControlsIn and
     * onCloseClicked all test for emptiness.
     */
    public String thumbImagePath = "", watermarkImagePath = "";
    public AspectRatios.AspectRatio ratio = AspectRatios.AspectRatio.SIZE_1_1;
    public MusicModel musicModel;
    /**
     * The watermark view width as a fraction of the video width: applyRatio resets it to 0.15 and
     * uses 0.25 only for 9:16.
     */
    public float watermarkPercent = 0.15f;
    public TimelineAdapter timelineAdapter;
    /**
     * layoutReady lets setupPreviewLayout run, and the next three flags gate onReadyToPreview.
     * ratioChanging marks a previewed but unapplied ratio. backgroundsPending asks the next
     * finished letterbox pass to call onReadyToPreview, and layoutChangePending makes
     * onLayoutChange act only after applyRatio.
     */
    public boolean layoutReady = true, backgroundsLoaded = false, previewReady = false, playerPrepared = false, ratioChanging = false,
            backgroundsPending = false, layoutChangePending = false;
    /**
     * Index into previewBitmaps of the frame on screen; it is reset to 0 when backgrounds are
     * replaced because the old index may not exist in the new list.
     */
    public int selectedIndex = 0;
    /**
     * Formatted total song duration, set in onReadyToPreview and used as the right-hand part of
     * the time label.
     */
    public String durationText = "";
    public final PermissionRequester permissionHelper = new PermissionRequester();

    @Override
    public int getLayoutId() {
        return R.layout.activity_editor;
    }

    @Override
    public String[] getBannerAdIds() {
        return new String[]{"ca-app-pub-0000000000000000/0000000001", "ca-app-pub-0000000000000000/0000000002"};
    }

    @Override
    public String[] getInterstitialAdIds() {
        return new String[]{"ca-app-pub-0000000000000000/0000000003", "ca-app-pub-0000000000000000/0000000004"};
    }

    @Override
    public void setupViews() {
        // The shimmer placeholder is removed whether the banner loads or fails, so it never stays
        // spinning; paid events are forwarded to trackAdRevenue.
        loadBannerAd(this, binding.bannerAdLayout, new BannerAdListener() {
            @Override
            public void onAdLoaded() {
                binding.shimmerLayout.stopShimmer();
                binding.shimmerLayout.hideShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoadFailed() {
                binding.shimmerLayout.stopShimmer();
                binding.shimmerLayout.hideShimmer();
                binding.shimmerLayout.setVisibility(View.GONE);
            }

            @Override
            public void onPaidEvent(long value2, String precisionType) {
                trackAdRevenue(value2, precisionType);
            }
        }, BottomSheetState.HEIGHT_COLLAPSIBLE_BOTTOM);
        // An optional visualizer definition in the files directory; when it is absent
        // visualizerShaderModel stays null and shaderModel starts without a visualizer.
        File customModel = new File(StorageUtils.getFilesDirPath(this) + "/Visualizer/spectrum23.vz");
        if (customModel.exists()) {
            visualizerShaderModel = new VisualizerShaderModel(customModel.getPath());
        }
        // Takes the device's largest capture size, capped at 512, so a device allowing 1024 uses
        // 512. The renderer receives half of it (256), which matches the fft.length / 2 length
        // passed to AudioSource in onFftDataCapture.
        captureSize = Math.min(Visualizer.getCaptureSizeRange()[1], 512);
        renderer = new TextureRenderer(this, captureSize / 2, false);
        // saveWatermarkImage writes the default watermark to a file in the background and sets
        // watermarkImagePath when done, while Glide shows the same drawable right away with memory
        // and disk caching turned off.
        saveWatermarkImage(R.drawable.img_watermark_1);
        Glide.with(this)
                .load(R.drawable.img_watermark_1)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(binding.watermarkImage);
        shaderModel = new ShaderModel();
        shaderModel.setVisualizerModel(visualizerShaderModel);
        binding.videoTexture.setSurfaceTextureListener(renderer);
        // The renderer draws from the string built by shaderModel.join(); every later change to
        // shaderModel is followed by this same call so the preview picks it up.
        renderer.setImagePath(shaderModel.join());
        // Mirror is on while paused and off while playing; pausePlayback and startPlayback switch
        // it.
        renderer.setMirror(true);
        // Starts with a bundled default song from the files directory; loadMusic only begins an
        // asynchronous prepare, and onPrepared finishes the work later.
        File audioFile = new File(StorageUtils.getFilesDirPath(this) + "/Audio/default_audio.mp3");
        musicModel = new MusicModel();
        musicModel.setDisplay(getString(R.string.default_audio_name));
        musicModel.setSongPath(audioFile.getPath());
        loadMusic();
        try {
            // When the extra is missing, addAll receives null and throws, so the catch nulls the
            // list and the finally block shows the error dialog, which cancels and finishes the
            // activity.
            selectedBitmaps.addAll(getIntent().getParcelableArrayListExtra("extra_selected_image"));
        } catch (Exception e) {
            e.fillInStackTrace();
            selectedBitmaps = null;
        } finally {
            if (selectedBitmaps == null || selectedBitmaps.isEmpty()) {
                ErrorDialog dialog = new ErrorDialog(this, () -> {
                    setResult(Activity.RESULT_CANCELED, getIntent());
                    finish();
                });
                dialog.setMessage(getResources().getString(R.string.error_cannot_load_photo));
                dialog.show();
            } else {
                // Decodes the photos off the main thread. When they are ready, the layout listener
                // is added before applyRatio requests a new layout, so the resulting
                // onLayoutChange sees layoutChangePending and builds the preview at the measured
                // size. backgroundsPending makes that letterbox pass call onReadyToPreview.
                new LoadPhotoBitmapsTask(this) {
                    @Override
                    public void onPreExecute() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onPhotosLoaded(List<Bitmap> raws) {
                        backgroundBitmaps = new ArrayList<>(raws);
                        binding.videoTexture.addOnLayoutChangeListener(EditorActivity.this);
                        backgroundsPending = true;
                        applyRatio(ratio);
                        logFirebaseEvent("editor_activity_on_start", null);
                    }
                }.execute(selectedBitmaps);
            }
        }
        // A simulated tap that goes to onClick's editorTab branch when the click listener is set,
        // showing the effect menu and hiding the other two menus.
        binding.editorTab.performClick();
    }

    @Override
    public void setupData() {
        // Every click goes to onClick, which dispatches by comparing the view with each binding
        // field.
        binding.backButton.setOnClickListener(this);
        binding.exportButton.setOnClickListener(this);
        binding.videoTexture.setOnClickListener(this);
        binding.addImageButton.setOnClickListener(this);
        binding.playButton.setOnClickListener(this);
        binding.editorTab.setOnClickListener(this);
        binding.particleLayout.setOnClickListener(this);
        binding.thumbLayout.setOnClickListener(this);
        binding.musicLayout.setOnClickListener(this);
        binding.editorLayout.setOnClickListener(this);
        binding.soundWaveLayout.setOnClickListener(this);
        binding.backgroundLayout.setOnClickListener(this);
        binding.backgroundFxLayout.setOnClickListener(this);
        binding.transitionLayout.setOnClickListener(this);
        binding.ratioLayout.setOnClickListener(this);
        binding.replaceSoundLayout.setOnClickListener(this);
        binding.durationText.setOnClickListener(this);
        binding.watermarkLayout.setOnClickListener(this);
        binding.watermarkImage.setOnClickListener(this);
        binding.removeWatermarkButton.setOnClickListener(this);
        // The timeline scrolls horizontally, and with the item animator removed the
        // notifyItemChanged loop in onReadyToPreview rebinds items without animations.
        binding.timelineList.setLayoutManager(new LinearLayoutManagerAccurateOffset(this, RecyclerView.HORIZONTAL, false));
        binding.timelineList.setHasFixedSize(true);
        binding.timelineList.setItemAnimator(null);
    }

    /**
     * Called as the auto-scrolling timeline moves; positions at or beyond previewBitmaps.size()
     * are ignored, so a list that is being rebuilt is never read out of range.
     */
    @Override
    public void onPositionUpdated(int position) {
        if (position < previewBitmaps.size()) {
            selectedIndex = position;
            renderer.pushFrame(previewBitmaps.get(position));
        }
    }

    @Override
    public void onPositionReached(int positionUsed) {
        if (positionUsed < previewBitmaps.size()) {
            selectedIndex = positionUsed;
            renderer.pushFrame(previewBitmaps.get(positionUsed));
        }
    }

    /**
     * Called by EditBackgroundFragment with the edited list. The index returns to 0 because the
     * new list may be shorter. layoutReady lets setupPreviewLayout rebuild the timeline, and
     * backgroundsPending makes the letterbox pass call onReadyToPreview, which re-syncs the timer
     * and scroll.
     */
    @Override
    public void onSave(List<Bitmap> bitmaps) {
        backgroundBitmaps.clear();
        backgroundBitmaps = new ArrayList<>(bitmaps);
        backgroundsPending = true;
        layoutReady = true;
        selectedIndex = 0;
        loadBackgroundBitmaps(previewWidth, previewHeight, true);
        setupPreviewLayout();
        popBackStackTo(EditBackgroundFragment.class.getSimpleName());
    }

    /**
     * Sends the current raw backgrounds over EventBus under "on_send_raw_background", for
     * subscribers such as the background editor.
     */
    @Override
    public void onLoaded() {
        EventBus.getDefault().post(new EventBusModel("on_send_raw_background", backgroundBitmaps));
    }

    @Override
    public void onBack() {
        popBackStackTo(EditBackgroundFragment.class.getSimpleName());
    }

    @Override
    public void onTransitionClick() {
        openTransitionTab();
    }

    /**
     * The player only seeks when updateMusic is set, while the time label always follows.
     * Exceptions are swallowed, including the IllegalStateException MediaPlayer.seekTo throws in
     * an invalid state.
     */
    @Override
    public void onScrollTo(int progress, boolean updateMusic) {
        try {
            if (mediaPlayer != null && updateMusic) {
                mediaPlayer.seekTo(progress);
            }
            updateTimeText(progress);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    /**
     * Closing the ratio panel without applying: a previewed ratio is undone by re-applying the
     * stored field, which onRatioChanged never overwrote.
     */
    @Override
    public void onCloseRequested() {
        if (ratioChanging) {
            applyRatio(ratio);
            ratioChanging = false;
        }
        popBackStackTo(RatioFragment.class.getSimpleName());
        animateControlsIn();
    }

    /**
     * The parameter shadows the field, so a preview resizes the view without changing this.ratio;
     * ratioChanging tells onCloseRequested to revert.
     */
    @Override
    public void onRatioChanged(AspectRatios.AspectRatio ratio) {
        ratioChanging = true;
        pausePlayback();
        applyRatio(ratio);
    }

    @Override
    public void onRatioApplied(AspectRatios.AspectRatio ratio) {
        // Only here does the chosen ratio become the stored one that startExport and the ratio
        // panel read.
        this.ratio = ratio;
        popBackStackTo(RatioFragment.class.getSimpleName());
        animateControlsIn();
        if (ratio != null) {
            Bundle params = new Bundle();
            params.putString("ratio", ratio.toString());
            logFirebaseEvent("editor_activity_apply_ratio", params);
        }
    }

    /**
     * Replaces the song and restarts the prepare cycle; playerPrepared stays false until
     * onPrepared fires for the new source.
     */
    @Override
    public void onMusicChosen(MusicModel model) {
        musicModel = model;
        popBackStackTo(ChooseMusicFragment.class.getSimpleName());
        loadMusic();
        logFirebaseEvent("editor_activity_apply_music", null);
    }

    /**
     * Discards any previews by copying each applied field back into shaderModel and redrawing. The
     * back press also uses it while ChooseMusicFragment is shown. It reloads the applied thumbnail
     * and clears every panel from the back stack.
     */
    @Override
    public void onPanelCloseRequested() {
        shaderModel.setThumbEffectModel(thumbEffectModel);
        shaderModel.setVisualizerModel(visualizerShaderModel);
        shaderModel.setParticleModel(particleShaderModel);
        shaderModel.setBackgroundTransitionModel(transitionShaderModel);
        shaderModel.setBackgroundEffectModel(backgroundEffectModel);
        renderer.setImagePath(shaderModel.join());
        loadThumbnail(thumbImagePath);
        clearBackStack();
        animateControlsIn();
    }

    @Override
    public void onApplyClicked(int resourceId) {
        // A resourceId of -1 means no watermark. Otherwise the path is set at once while
        // saveWatermarkImage writes the file in the background and sets the same path when it
        // finishes.
        if (resourceId != -1) {
            saveWatermarkImage(resourceId);
            watermarkImagePath = new File(StorageUtils.getFilesDirPath(this), "Vizik_Watermark.png").getAbsolutePath();
        } else {
            watermarkImagePath = "";
        }
        popBackStackTo(WatermarkFragment.class.getSimpleName());
        animateControlsIn();
        logFirebaseEvent("editor_activity_apply_watermark", null);
    }

    /**
     * Called when the watermark panel is closed without applying.
     */
    @Override
    public void onCloseClicked() {
        // Restores the applied watermark image after onWatermarkChanged() may have shown another
        // one.
        if (!watermarkImagePath.isEmpty()) {
            Glide.with(this)
                    .load(watermarkImagePath)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(binding.watermarkImage);
        } else {
            binding.watermarkImage.setImageBitmap(null);
        }
        popBackStackTo(WatermarkFragment.class.getSimpleName());
        animateControlsIn();
    }

    @Override
    public void onCustomClicked() {
        Fragment fragment = new ChooseAnImageLocalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_custom_photo_type", WatermarkFragment.class.getSimpleName());
        fragment.setArguments(bundle);
        replaceFragment(fragment, binding.chooseSourceContainer.getId(), false);
    }

    @Override
    public void onCustomRequested() {
        Fragment fragment = new ChooseAnImageLocalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_custom_photo_type", ThumbListFragment.class.getSimpleName());
        fragment.setArguments(bundle);
        replaceFragment(fragment, binding.chooseSourceContainer.getId(), false);
    }

    /**
     * Saves the edited photo in the background. When share is set, an extra copy with a
     * timestamped name goes to the public DCIM folder. The main copy goes to a fixed file per
     * type, so each save overwrites the previous one, and the return value comes from writing that
     * main copy.
     */
    @Override
    public void onPhotoSaved(Bitmap bitmap, boolean share, String typeFragment) {
        new AsyncTask<Void, Void, Boolean>() {

            public String savedPath = "";

            @Override
            public Boolean doInBackground(Void... voids) {
                if (share) {
                    File imageToShare = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                            "CustomPhoto_" + System.currentTimeMillis() + ".png");
                    IntentUtils.saveBitmapAsPng(bitmap, imageToShare.getAbsolutePath());
                }
                File watermarkImage;
                if (typeFragment.equals(WatermarkFragment.class.getSimpleName())) {
                    watermarkImage = new File(StorageUtils.getFilesDirPath(EditorActivity.this), "Vizik_Watermark.png");
                } else {
                    watermarkImage = new File(StorageUtils.getFilesDirPath(EditorActivity.this), "Vizik_Custom_Thumb_Image.png");
                }
                savedPath = watermarkImage.getAbsolutePath();
                return IntentUtils.saveBitmapAsPng(bitmap, watermarkImage.getAbsolutePath());
            }

            @Override
            public void onPostExecute(Boolean isSuccessful) {
                // On success a watermark is shown and all panels close. A thumbnail instead
                // becomes the overlay, is announced over EventBus and closes only the editor and
                // chooser fragments, leaving the thumbnail panel open. On failure all panels
                // close, and the loading dialog is dismissed in every case.
                if (isSuccessful) {
                    if (typeFragment.equals(WatermarkFragment.class.getSimpleName())) {
                        watermarkImagePath = savedPath;
                        binding.watermarkImage.setImageBitmap(bitmap);
                        clearBackStack();
                        animateControlsIn();
                    } else {
                        loadThumbnail(savedPath);
                        EventBus.getDefault().post(new EventBusModel("on_custom_thumb_preview", savedPath));
                        popBackStackTo(CustomPhotoFragment.class.getSimpleName());
                        popBackStackTo(ChooseAnImageLocalFragment.class.getSimpleName());
                    }

                } else {
                    Toasty.error(EditorActivity.this, getResources().getString(R.string.error_cannot_load_photo)).show();
                    clearBackStack();
                }
                hideLoadingDialog();
            }
        }.execute();
    }

    @Override
    public void onWatermarkChanged(int resourceId) {
        Glide.with(this).load(resourceId).into(binding.watermarkImage);
    }

    /**
     * Preview callbacks only change shaderModel. The matching "applied" callbacks store the model
     * in a field, which is what onPanelCloseRequested() restores.
     */
    @Override
    public void onEffectSelected(BackgroundEffectModel effectModel) {
        // Guarded because the preview callback may in principle arrive before setupViews has
        // created shaderModel.
        if (shaderModel != null) {
            shaderModel.setBackgroundEffectModel(effectModel);
            renderer.setImagePath(shaderModel.join());
        }
        if (effectModel != null) {
            Bundle params = new Bundle();
            params.putString("effect_id", effectModel.getId() + "");
            logFirebaseEvent("editor_activity_preview_background_fx", params);
        }
    }

    /**
     * Overloaded with the thumbnail variant below; this one receives background effects.
     */
    @Override
    public void onEffectApplied(BackgroundEffectModel effectModel) {
        backgroundEffectModel = effectModel;
        popBackStackTo(BackgroundEffectFragment.class.getSimpleName());
        animateControlsIn();
        if (effectModel != null) {
            Bundle params = new Bundle();
            params.putString("background_effect_name", effectModel.getName());
            logFirebaseEvent("editor_activity_apply_background_fx", params);
        }
    }

    /**
     * Previews a thumbnail image as the overlay without changing thumbImagePath, which only
     * onEffectApplied updates.
     */
    @Override
    public void onPathChanged(String path) {
        loadThumbnail(path);
    }

    @Override
    public void onEffectPreview(ThumbEffectModel model) {
        if (shaderModel != null) {
            shaderModel.setThumbEffectModel(model);
            renderer.setImagePath(shaderModel.join());
        }
        if (model != null) {
            Bundle params = new Bundle();
            params.putString("thumb_fx_id", model.getIdEffect() + "");
            logFirebaseEvent("editor_activity_preview_thumb_fx", params);
        }
    }

    @Override
    public void onEffectApplied(ThumbEffectModel model, String path) {
        thumbEffectModel = model;
        thumbImagePath = path;
        popBackStackTo(ThumbListFragment.class.getSimpleName());
        animateControlsIn();
        if (model != null) {
            Bundle params = new Bundle();
            params.putString("thumb_effect_name", model.getName());
            params.putString("thumb_image_id", model.getIdThumbImage() + "");
            logFirebaseEvent("editor_activity_apply_thumb", params);
        }
    }

    @Override
    public void onVisualizerPreview(VisualizerShaderModel model) {
        // The visualizer and particle callbacks assume shaderModel exists and do not check it for
        // null.
        shaderModel.setVisualizerModel(model);
        renderer.setImagePath(shaderModel.join());
        if (model != null) {
            Bundle params = new Bundle();
            params.putString("visualizer_style", model.getStyle());
            params.putString("visualizer_id", model.getId() + "");
            logFirebaseEvent("editor_activity_preview_visualizer", params);
        }
    }

    @Override
    public void onVisualizerApplied(VisualizerShaderModel model) {
        visualizerShaderModel = model;
        popBackStackTo(VisualizertListFragment.class.getSimpleName());
        animateControlsIn();
        if (model != null) {
            Bundle params = new Bundle();
            params.putString("visualizer_style", model.getStyle());
            params.putString("visualizer_id", model.getId() + "");
            logFirebaseEvent("editor_activity_apply_visualizer", params);
        }
    }

    /**
     * A touch on the timeline pauses playback so the user can scrub; onScrollTo then follows the
     * scroll.
     */
    @Override
    public void onTouchDown() {
        pausePlayback();
    }

    @Override
    public void onListTypeSelected(AudioOnlineModel.ListType type) {
        Fragment fragment = new ChooseMusicOnlineFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_music_online_type", type);
        fragment.setArguments(bundle);
        // Added on top of the current chooser rather than replacing it, so
        // ChooseMusicOnlineFragment's own back handling in onBackPressed can return to it.
        addFragment(fragment, binding.chooseSourceContainer.getId(), false);
    }

    @Override
    public void onImageChosen(Uri uri, String typeFragment) {
        Fragment fragment = new CustomPhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_selected_image", uri.toString());
        bundle.putString("extra_custom_photo_type", typeFragment);
        fragment.setArguments(bundle);
        replaceFragment(fragment, binding.chooseSourceContainer.getId(), false);
    }

    @Override
    public void onDiscard() {
        popBackStackTo(ChooseAnImageLocalFragment.class.getSimpleName());
    }

    /**
     * Leads the user to the premium screen: playback stops, any open panel closes and the header
     * slides back before PremiumFragment is shown.
     */
    @Override
    public void onRemoveConfirmed() {
        logFirebaseEvent("editor_activity_go_premium", null);
        pausePlayback();
        clearBackStack();
        animateControlsIn();
        replaceFragment(new PremiumFragment(), binding.chooseSourceContainer.getId(), true);
    }

    /**
     * Clears backgroundsLoaded first so onReadyToPreview cannot run with frames from the previous
     * size. Each background is letterboxed to width by height, the frame at selectedIndex is
     * shown, and a pending preview start is fired once. showDialog is false when called from
     * onLayoutChange.
     */
    public final void loadBackgroundBitmaps(final int width, final int height, final boolean showDialog) {
        backgroundsLoaded = false;
        new ProcessBitmapsTask(this, width, height) {
            @Override
            public void onPreExecute() {
                if (showDialog) {
                    showLoadingDialog();
                }
            }

            @Override
            public void onBitmapsReady(List<Bitmap> prepared) {
                previewBitmaps = new ArrayList<>(prepared);
                if (previewBitmaps.size() > 0) {
                    renderer.pushFrame(previewBitmaps.get(selectedIndex));
                }
                backgroundsLoaded = true;
                if (backgroundsPending) {
                    onReadyToPreview();
                    backgroundsPending = false;
                }
                hideLoadingDialog();
            }
        }.execute(backgroundBitmaps);
    }

    /**
     * Rebuilds the timeline only when layoutReady is set, and clears previewReady until the
     * thumbnails exist. It waits for a global layout so the container's measured height is known.
     */
    public final void setupPreviewLayout() {
        if (layoutReady) {
            previewReady = false;
            binding.timelineContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The timeline row is 35% of the container height, and the add button is a
                    // square of half that height plus padding on both sides. For a 200 px
                    // container: timelineHeight 70, padding 17, sizeSquare 34 + 35 = 69, and
                    // bottomMargin (int)(35 - 34.5) = 0.
                    final int timelineHeight = (int) (binding.timelineContainer.getMeasuredHeight() * 0.35f);
                    RelativeLayout.LayoutParams videoParams = (RelativeLayout.LayoutParams) binding.addImageButton.getLayoutParams();
                    final int padding = (int) ((timelineHeight * 1f) / 4f);
                    final int sizeSquare = (int) (padding * 2 + timelineHeight * 1f / 2);
                    videoParams.width = sizeSquare;
                    videoParams.height = sizeSquare;
                    videoParams.bottomMargin = (int) ((timelineHeight * 1f / 2) - (sizeSquare / 2f));
                    binding.addImageButton.setLayoutParams(videoParams);
                    binding.addImageButton.setPadding(padding, padding, padding, padding);
                    // The duration label sits above the row. With the 200 px example the item
                    // height is 70 + 21 = 91, so topMargin is (int)(200 - (100 + 45.5) - 10) = 44.
                    float heightItemDuration = timelineHeight + (timelineHeight * 0.3f);
                    int topMarginItemDuration = (int) (binding.timelineContainer.getMeasuredHeight() - (binding.timelineContainer.getMeasuredHeight() / 2f + heightItemDuration / 2f) - 10f);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.durationPerTotalText.getLayoutParams();
                    params.topMargin = topMarginItemDuration;
                    new ResizeBitmapsTask(EditorActivity.this, timelineHeight) {
                        @Override
                        public void onPreExecute() {
                            showLoadingDialog();
                        }

                        @Override
                        public void onBitmapsResized(List<Bitmap> resized) {
                            // hasTransition() is read when the adapter is built, so a transition
                            // applied later is reflected through onTransitionApplied instead.
                            // Clearing layoutReady makes further setupPreviewLayout calls do
                            // nothing until onSave, an import or an ad purchase sets it again.
                            timelineAdapter = new TimelineAdapter(EditorActivity.this, resized, timelineHeight, hasTransition(), EditorActivity.this);
                            binding.timelineList.setAdapter(timelineAdapter);
                            binding.timelineList.setTimelineHeight(timelineHeight);
                            binding.timelineList.setTotalPixelCanScroll(timelineAdapter.getItemCount() - 2);
                            binding.timelineList.setAutoScrollRecyclerViewListener(EditorActivity.this);
                            previewReady = true;
                            layoutReady = false;
                            onReadyToPreview();
                            hideLoadingDialog();
                        }
                    }.execute(backgroundBitmaps);

                    // Removed after its first call so each setupPreviewLayout call starts exactly
                    // one resize.
                    IntentUtils.removeLayoutListener(binding.timelineContainer, this);
                }
            });
        }
    }

    /**
     * An empty or null path turns the thumbnail off in the shader. Otherwise the decoded image
     * becomes the renderer overlay, and the shader is rebuilt only when the flag flips from off to
     * on. A failed decode (null) leaves everything unchanged.
     */
    public final void loadThumbnail(String path) {
        if (path != null && !path.isEmpty()) {
            new LoadThumbBitmapTask(this, path) {
                @Override
                public void onThumbReady(Bitmap bitmap) {
                    if (bitmap != null) {
                        renderer.setOverlay(bitmap);
                        if (!shaderModel.isLoadThumb()) {
                            shaderModel.setLoadThumb(true);
                            renderer.setImagePath(shaderModel.join());
                        }
                    }
                }
            }.execute(previewWidth, previewHeight);
        } else {
            shaderModel.setLoadThumb(false);
            renderer.setImagePath(shaderModel.join());
        }
    }

    public final void onReadyToPreview() {
        // Each of the three async paths (letterbox, timeline, player prepare) calls this, and only
        // the last to finish passes the check.
        if (backgroundsLoaded && previewReady && playerPrepared) {
            try {
                // getDuration can throw IllegalStateException if the player is in a bad state; the
                // catch below turns that into a dialog that finishes the activity.
                durationText = DurationFormatter.formatDuration(mediaPlayer.getDuration(), true);
                updateTimeText(0);
                timelineAdapter.setDurationMillis(mediaPlayer.getDuration());
                // Every item is rebound so each picks up the duration just given to the adapter.
                for (int i = 0; i < timelineAdapter.getItemCount(); i++) {
                    timelineAdapter.notifyItemChanged(i);
                }
                binding.timelineList.setTimer(mediaPlayer.getDuration());
                binding.timelineList.resetScroll();
                showShortClipWarning();
                // A two-step tutorial shown until the "showcase_editor" flag is stored. That
                // happens only when the second step, on the export button, is dismissed, so
                // leaving after the first step shows it again next time.
                if (!SharedPreferencesUtils.getBoolean(this, "showcase_editor", false)) {
                    new MaterialShowcaseView.Builder(this)
                            .setTarget(binding.menuContainer)
                            .setContentText(getResources().getString(R.string.you_can_choose_effects_edit_the_background_or_change_the_video_ratio_with_the_tools_here))
                            .setDismissText(getResources().getString(R.string.next))
                            .withRectangleShape()
                            .setMaskColour(Color.parseColor("#D3193763"))
                            .setDismissTextColor(getResources().getColor(R.color.green_51D582))
                            .setDismissOnTouch(true)
                            .setTargetTouchable(true)
                            .setDismissOnTargetTouch(true)
                            .setListener(new IShowcaseListener() {
                                @Override
                                public void onShowcaseDisplayed(MaterialShowcaseView shownShowcase) {
                                }

                                @Override
                                public void onShowcaseDismissed(MaterialShowcaseView previousShowcase) {
                                    new MaterialShowcaseView.Builder(EditorActivity.this)
                                            .setTarget(binding.exportButton)
                                            .setDelay(300)
                                            .setMaskColour(Color.parseColor("#D3193763"))
                                            .setContentText(EditorActivity.this.getResources().getString(R.string.after_editing_click_here_to_export_your_video))
                                            .setDismissText(EditorActivity.this.getResources().getString(R.string.got_it))
                                            .withCircleShape()
                                            .setDismissOnTouch(true)
                                            .setTargetTouchable(true)
                                            .setDismissOnTargetTouch(true)
                                            .setDismissTextColor(EditorActivity.this.getResources().getColor(R.color.green_51D582))
                                            .setIsSequence(Boolean.TRUE)
                                            .setListener(new IShowcaseListener() {
                                                @Override
                                                public void onShowcaseDisplayed(MaterialShowcaseView shownShowcase) {
                                                }

                                                @Override
                                                public void onShowcaseDismissed(MaterialShowcaseView previousShowcase) {
                                                    SharedPreferencesUtils.putBoolean(EditorActivity.this, "showcase_editor", true);
                                                }
                                            }).show();
                                }
                            }).show();
                }
            } catch (IllegalStateException e) {
                e.fillInStackTrace();
                ErrorDialog dialog = new ErrorDialog(this, () -> {
                    setResult(Activity.RESULT_CANCELED, getIntent());
                    finish();
                });
                dialog.setMessage(getResources().getString(R.string.an_error_occured_please_try_again_later));
                if (!isDestroyed() && !isFinishing()) {
                    dialog.show();
                }
            } finally {
                // Runs on every path through the check, so a loading dialog opened by any of the
                // preparing tasks is closed.
                hideLoadingDialog();
            }
        }
    }

    public final boolean hasTransition() {
        // An id of 0 is treated as no transition, the same test onTransitionApplied passes to
        // setSelectedState.
        return transitionShaderModel != null && transitionShaderModel.getId() != 0;
    }

    public final void updateTimeText(int ms) {
        binding.durationPerTotalText.setText(String.format("%s/%s", DurationFormatter.formatDuration(ms, true), durationText));
    }

    public final void loadMusic() {
        // Needs a model with at least one non-empty path; a cropped file takes precedence over the
        // original song. playerPrepared is cleared so no preview or playback starts until
        // onPrepared.
        if (musicModel != null && (!musicModel.getSongCropPath().isEmpty() || !musicModel.getSongPath().isEmpty())) {
            playerPrepared = false;
            binding.durationText.setText(musicModel.getDisplay());
            if (mediaPlayer == null) {
                createMediaPlayer();
            } else {
                // An existing player is reused after reset; if reset throws, a fresh player
                // replaces it.
                try {
                    mediaPlayer.reset();
                } catch (Exception e) {
                    e.fillInStackTrace();
                    createMediaPlayer();
                }
            }
            try {
                if (!musicModel.getSongCropPath().isEmpty()) {
                    mediaPlayer.setDataSource(musicModel.getSongCropPath());
                } else {
                    mediaPlayer.setDataSource(musicModel.getSongPath());
                }
                // Preparation is asynchronous and reports back through onPrepared. A failure in
                // setDataSource or prepareAsync shows a dialog that finishes the activity, unless
                // the activity is already closing.
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.fillInStackTrace();
                ErrorDialog dialog = new ErrorDialog(this, () -> {
                    setResult(Activity.RESULT_CANCELED, getIntent());
                    finish();
                });
                dialog.setMessage(getResources().getString(R.string.failed_to_load_music_nplease_try_again_later));
                if (!isDestroyed() && !isFinishing()) {
                    dialog.show();
                }
            }
        }
    }

    /**
     * Every player created here reports preparation and completion to this activity, and it does
     * not loop, so onCompletion runs at the end of the song.
     */
    public final void createMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setLooping(false);
        mediaPlayer.setScreenOnWhilePlaying(true);
    }

    /**
     * The transition panel gets the currently shown transition id, or -1 when none, so it can mark
     * the selection.
     */
    public final void openTransitionTab() {
        Fragment fragment = new TransitionListFragment();
        Bundle bundle = new Bundle();
        if (shaderModel != null && shaderModel.getBackgroundTransition() != null) {
            bundle.putInt("extra_effect_id", shaderModel.getBackgroundTransition().getId());
        } else {
            bundle.putInt("extra_effect_id", -1);
        }
        fragment.setArguments(bundle);
        replaceFragment(fragment, binding.effectContainer.getId(), true);
        hideControls();
    }

    @Override
    public void onTransitionSelected(TransitionShaderModel model) {
        if (shaderModel != null) {
            shaderModel.setBackgroundTransitionModel(model);
            renderer.setImagePath(shaderModel.join());
        }
        if (model != null) {
            Bundle params = new Bundle();
            params.putString("transition_id", model.getId() + "");
            logFirebaseEvent("editor_activity_preview_transition", params);
        }
    }

    @Override
    public void onTransitionApplied(TransitionShaderModel model) {
        transitionShaderModel = model;
        popBackStackTo(TransitionListFragment.class.getSimpleName());
        // setSelectedState's boolean decides whether the visible image holders are refreshed in
        // place. The loop runs two positions past the visible child count, and positions without a
        // holder return null, which the instanceof test skips.
        if (timelineAdapter.setSelectedState(model.getId() != 0)) {
            LinearLayoutManagerAccurateOffset lm = (LinearLayoutManagerAccurateOffset) binding.timelineList.getLayoutManager();
            int first = lm.findFirstVisibleItemPosition();
            int visibleChildCount = binding.timelineList.getLayoutManager().getChildCount();
            for (int i = first; i <= first + visibleChildCount + 1; i++) {
                RecyclerView.ViewHolder vh = binding.timelineList.findViewHolderForAdapterPosition(i);
                if (vh instanceof TimelineAdapter.TimelineImageViewHolder) {
                    ((TimelineAdapter.TimelineImageViewHolder) vh).refreshSelection();
                }
            }
        }
        animateControlsIn();
        Bundle params = new Bundle();
        params.putString("transition_id", model.getId() + "");
        logFirebaseEvent("editor_activity_apply_transition", params);
    }

    @Override
    public void onSelect(ParticleShaderModel model) {
        shaderModel.setParticleModel(model);
        renderer.setImagePath(shaderModel.join());
        if (model != null) {
            Bundle params = new Bundle();
            params.putString("particle_style", model.getStyle());
            params.putString("particle_id", model.getId() + "");
            logFirebaseEvent("editor_activity_preview_partice", params);
        }
    }

    @Override
    public void onApply(ParticleShaderModel model) {
        particleShaderModel = model;
        popBackStackTo(ParticleListFragment.class.getSimpleName());
        animateControlsIn();
        if (model != null) {
            Bundle params = new Bundle();
            params.putString("particle_style", model.getStyle());
            params.putString("particle_id", model.getId() + "");
            logFirebaseEvent("editor_activity_apply_particle", params);
        }
    }


    /**
     * Called by EventBus only between onStart and onStop. An ad purchase hides the banner and
     * re-measures the timeline, because the freed space changes the container height.
     */
    @Subscribe
    public void getEventBus(EventBusModel model) {
        switch (model.getCommand()) {
            case "on_remove_ad_purchased":
                binding.bannerAdContainer.setVisibility(View.GONE);
                layoutReady = true;
                setupPreviewLayout();
                break;

            case "on_import_background":
                importBackgroundPhotos(model.getPhotoList());
                break;
        }
    }

    /**
     * Appends newly chosen photos and then repeats the rebuild used by onSave, keeping
     * selectedIndex since the list only grew.
     */
    public final void importBackgroundPhotos(List<PhotoModel> addedPhotos) {
        new LoadPhotoBitmapsTask(this) {
            @Override
            public void onPreExecute() {
                showLoadingDialog();
            }

            @Override
            public void onPhotosLoaded(List<Bitmap> raws) {
                for (Bitmap bitmap : raws) {
                    backgroundBitmaps.add(bitmap);
                }
                backgroundsPending = true;
                layoutReady = true;
                loadBackgroundBitmaps(previewWidth, previewHeight, true);
                setupPreviewLayout();
            }
        }.execute(addedPhotos);
    }

    /**
     * Registers the permission callback before super.onStart, and registers with EventBus once per
     * start.
     */
    @Override
    public void onStart() {
        requestAudioPermission();
        super.onStart();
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
    public void onClick(View v) {
        // Every click is dropped when AudioUtils.isClickAllowed() refuses it.
        if (!AudioUtils.isClickAllowed()) return;
        if (v == binding.backButton) {
            logFirebaseEvent("editor_activity_back", null);
            new DiscardEditDialog(this, () -> {
                setResult(Activity.RESULT_CANCELED, getIntent());
                finish();
            }).show();
        } else if (v == binding.exportButton) {
            logFirebaseEvent("editor_activity_click_export", null);
            new QualityPopup(this, new QualityPopup.QualityListener() {
                @Override
                public void onExport(AspectRatios.QualityLevel quality) {
                    if (quality != null) {
                        Bundle params = new Bundle();
                        params.putString("quality", quality.toString());
                        logFirebaseEvent("editor_activity_export", params);
                    }
                    // MEDIUM and HIGH quality need both a pro user and unlocked content, otherwise
                    // a premium prompt is shown; any other quality exports directly.
                    if (quality == AspectRatios.QualityLevel.MEDIUM || quality == AspectRatios.QualityLevel.HIGH) {
                        if (isProUser() && SharedPreferencesUtils.isUnlockContent(EditorActivity.this)) {
                            checkPremiumAndExport(quality);
                        } else {
                            new BecomeVipDialog(EditorActivity.this, () -> {
                                PremiumFragment premiumFragment = new PremiumFragment();
                                replaceFragment(premiumFragment, binding.chooseSourceContainer.getId(), true);
                            }).show();
                        }
                    } else {
                        checkPremiumAndExport(quality);
                    }

                }

                @Override
                public void onExportWithoutWatermark(AspectRatios.QualityLevel quality) {
                    logFirebaseEvent("editor_activity_export_without_watermark", null);
                    if (isProUser() && SharedPreferencesUtils.isUnlockContent(EditorActivity.this)) {
                        watermarkImagePath = "";
                        binding.watermarkImage.setImageBitmap(null);
                        binding.removeWatermarkButton.setVisibility(View.INVISIBLE);
                        checkPremiumAndExport(quality);
                    } else {
                        new BecomeVipDialog(EditorActivity.this, () -> {
                            PremiumFragment premiumFragment = new PremiumFragment();
                            replaceFragment(premiumFragment, binding.chooseSourceContainer.getId(), true);
                        }).show();
                    }
                }
            }).show();
        } else if (v == binding.videoTexture) {
            logFirebaseEvent("editor_activity_pause_video", null);
            if (mediaPlayer.isPlaying())
                pausePlayback();
        } else if (v == binding.playButton) {
            logFirebaseEvent("editor_activity_play_video", null);
            // After the scroll has reached the end it is reset first, and playback starts 100 ms
            // later on a new Handler.
            if (binding.timelineList.isScrollComplete()) {
                binding.timelineList.resetScroll();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startPlayback();
                    }
                }, 100);
            } else {
                startPlayback();
            }
        } else if (v == binding.addImageButton) {
            logFirebaseEvent("editor_activity_add_more_photo", null);
            showAddPhotoDialog();
        } else if (v == binding.editorTab) {
            logFirebaseEvent("editor_activity_click_editor_tab", null);
            // The three tabs are mutually exclusive: each branch selects one tab and shows exactly
            // one of the three menu containers.
            binding.editorTab.setSelected(true);
            binding.musicLayout.setSelected(false);
            binding.editorLayout.setSelected(false);
            binding.editorMenuContainer.setVisibility(View.GONE);
            binding.musicContainer.setVisibility(View.GONE);
            binding.effectMenuContainer.setVisibility(View.VISIBLE);
        } else if (v == binding.particleLayout) {
            logFirebaseEvent("editor_activity_click_particle", null);
            Fragment fragment = new ParticleListFragment();
            Bundle bundle = new Bundle();
            // Each effect panel receives the selection currently in shaderModel, or an empty style
            // and id -1 when none is set.
            if (shaderModel != null && shaderModel.getParticle() != null) {
                bundle.putString("extra_effect_style", shaderModel.getParticle().getStyle());
                bundle.putInt("extra_effect_id", shaderModel.getParticle().getId());
            } else {
                bundle.putString("extra_effect_style", "");
                bundle.putInt("extra_effect_id", -1);
            }
            fragment.setArguments(bundle);
            replaceFragment(fragment, binding.effectContainer.getId(), true);
            hideControls();
        } else if (v == binding.thumbLayout) {
            logFirebaseEvent("editor_activity_click_thumb", null);
            Fragment fragment = new ThumbListFragment();
            Bundle bundle = new Bundle();
            // The thumbnail panel uses 0 rather than -1 for no selection, plus the applied image
            // path.
            if (thumbEffectModel != null) {
                bundle.putInt("extra_effect_id", thumbEffectModel.getIdEffect());
                bundle.putInt("extra_image_id", thumbEffectModel.getIdThumbImage());
            } else {
                bundle.putInt("extra_effect_id", 0);
                bundle.putInt("extra_image_id", 0);
            }
            bundle.putString("extra_thumb_image_path", thumbImagePath);
            fragment.setArguments(bundle);
            replaceFragment(fragment, binding.effectContainer.getId(), true);
            hideControls();
        } else if (v == binding.musicLayout) {
            logFirebaseEvent("editor_activity_click_music_tab", null);
            binding.editorTab.setSelected(false);
            binding.musicLayout.setSelected(true);
            binding.editorLayout.setSelected(false);
            binding.editorMenuContainer.setVisibility(View.GONE);
            binding.musicContainer.setVisibility(View.VISIBLE);
            binding.effectMenuContainer.setVisibility(View.GONE);
        } else if (v == binding.editorLayout) {
            logFirebaseEvent("editor_activity_click_editor_tab", null);
            binding.editorTab.setSelected(false);
            binding.musicLayout.setSelected(false);
            binding.editorLayout.setSelected(true);
            binding.editorMenuContainer.setVisibility(View.VISIBLE);
            binding.musicContainer.setVisibility(View.GONE);
            binding.effectMenuContainer.setVisibility(View.GONE);
        } else if (v == binding.soundWaveLayout) {
            logFirebaseEvent("editor_activity_click_sound_wave", null);
            Fragment fragment = new VisualizertListFragment();
            Bundle bundle = new Bundle();
            if (shaderModel != null && shaderModel.getVisualizer() != null) {
                bundle.putString("extra_effect_style", shaderModel.getVisualizer().getStyle());
                bundle.putInt("extra_effect_id", shaderModel.getVisualizer().getId());
            } else {
                bundle.putString("extra_effect_style", "");
                bundle.putInt("extra_effect_id", -1);
            }
            fragment.setArguments(bundle);
            replaceFragment(fragment, binding.effectContainer.getId(), true);
            hideControls();
        } else if (v == binding.backgroundLayout) {
            logFirebaseEvent("editor_activity_click_background", null);
            // Playback pauses before the background editor opens because it can replace the frames
            // being shown.
            pausePlayback();
            replaceFragment(new EditBackgroundFragment(), binding.chooseSourceContainer.getId(), false);
        } else if (v == binding.backgroundFxLayout) {
            logFirebaseEvent("editor_activity_click_background_fx", null);
            Fragment fragment = new BackgroundEffectFragment();
            Bundle bundle = new Bundle();
            if (shaderModel != null && shaderModel.getBackgroundEffect() != null) {
                bundle.putInt("extra_effect_id", shaderModel.getBackgroundEffect().getId());
            } else {
                bundle.putInt("extra_effect_id", -1);
            }
            fragment.setArguments(bundle);
            replaceFragment(fragment, binding.effectContainer.getId(), true);
            hideControls();
        } else if (v == binding.transitionLayout) {
            logFirebaseEvent("editor_activity_click_transition", null);
            openTransitionTab();
        } else if (v == binding.ratioLayout) {
            logFirebaseEvent("editor_activity_click_ratio", null);
            Fragment fragment = new RatioFragment();
            Bundle bundle = new Bundle();
            bundle.putString("extra_ratio", ratio.toString());
            fragment.setArguments(bundle);
            replaceFragment(fragment, binding.effectContainer.getId(), true);
            hideControls();
        } else if (v == binding.watermarkLayout) {
            logFirebaseEvent("editor_activity_click_watermark_tab", null);
            openWatermarkTab();
        } else if (v == binding.replaceSoundLayout) {
            logFirebaseEvent("editor_activity_click_change_sound", null);
            // With permission the picker opens directly; otherwise the request's onGranted
            // callback in requestAudioPermission opens it.
            if (PermissionChecks.Checks.areAllGranted(this, AUDIO_PERMISSIONS)) {
                showMusicPicker();
            } else {
                permissionHelper.requestMediaStorePermission(AUDIO_PERMISSIONS);
            }
        } else if (v == binding.durationText) {
            logFirebaseEvent("editor_activity_click_crop_song", null);
            if (musicModel != null) {
                pausePlayback();
                // Cropping always starts from the original song path; the cropped file becomes the
                // crop path, which loadMusic then prefers.
                new AudioEditPopup(this, musicModel.getSongPath(), new AudioEditPopup.CropResultListener() {
                    @Override
                    public void onCropped(String croppedPath) {
                        if (croppedPath != null) {
                            musicModel.setSongCropPath(croppedPath);
                            loadMusic();
                        } else {
                            Toasty.error(EditorActivity.this, getResources().getString(R.string.an_error_when_trim_this_audio_please_try_again)).show();
                        }
                    }
                }).show();
            } else {
                Toasty.error(this, getResources().getString(R.string.cannot_edit_default_sound)).show();
            }
        } else if (v == binding.watermarkImage) {
            logFirebaseEvent("editor_activity_click_watermark_image", null);
            openWatermarkTab();
        } else if (v == binding.removeWatermarkButton) {
            logFirebaseEvent("editor_activity_click_remove_watermark", null);
            if (isProUser() && SharedPreferencesUtils.isUnlockContent(this)) {
                watermarkImagePath = "";
                binding.watermarkImage.setImageBitmap(null);
                binding.removeWatermarkButton.setVisibility(View.INVISIBLE);
            } else {
                new BecomeVipDialog(this, () -> {
                    PremiumFragment premiumFragment = new PremiumFragment();
                    replaceFragment(premiumFragment, binding.chooseSourceContainer.getId(), true);
                }).show();
            }
        }
    }

    public final void openWatermarkTab() {
        Fragment fragment = new WatermarkFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_effect_id", -1);
        fragment.setArguments(bundle);
        replaceFragment(fragment, binding.effectContainer.getId(), true);
        hideControls();
    }

    /**
     * Shows the render warning unless the user chose not to be reminded; either way the export
     * continues with the same quality.
     */
    public final void checkPremiumAndExport(AspectRatios.QualityLevel quality) {
        if (SharedPreferencesUtils.isWarningRender(this)) {
            new WarningRenderDialog(this, new WarningRenderDialog.WarningRenderListener() {
                @Override
                public void onRenderConfirmed(boolean dontRemind) {
                    if (dontRemind) {
                        SharedPreferencesUtils.setWarningRender(EditorActivity.this, false);
                    }
                    exportVideo(quality);
                }
            }).show();
        } else {
            exportVideo(quality);
        }
    }

    /**
     * ExportPrepareTask caches the preview frames and, after the interstitial, calls startExport.
     */
    public final void exportVideo(AspectRatios.QualityLevel quality) {
        new ExportPrepareTask(this, quality).execute();
    }

    public final void startExport(AspectRatios.QualityLevel quality, ArrayList<String> saved) {
        Intent intent = new Intent(this, ExportActivity.class);
        // The current shaderModel is sent as it is, together with the frame paths, ratio, quality,
        // thumbnail, watermark path and watermark width fraction.
        intent.putExtra("extra_shader", shaderModel);
        // Picks the cropped song when one exists, matching the choice made in loadMusic.
        String music = musicModel.getSongCropPath().isEmpty() ? musicModel.getSongPath() : musicModel.getSongCropPath();
        intent.putExtra("extra_music_path", music);
        intent.putStringArrayListExtra("extra_background_list", saved);
        intent.putExtra("extra_ratio", ratio.toString());
        intent.putExtra("extra_quality", quality.toString());
        intent.putExtra("extra_thumb_image_path", thumbImagePath);
        intent.putExtra("extra_watermark_image_path", watermarkImagePath);
        intent.putExtra("extra_watermark_percent_id", watermarkPercent);
        startActivity(intent);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The Visualizer is created only on the first prepare. It captures at the maximum rate
        // with waveform off and FFT on, so only onFftDataCapture receives data.
        if (visualizer == null) {
            try {
                visualizer = new Visualizer(mediaPlayer.getAudioSessionId());
                visualizer.setCaptureSize(captureSize);
                visualizer.setDataCaptureListener(this, Visualizer.getMaxCaptureRate(),
                        false, true);
                visualizer.setEnabled(true);
            } catch (RuntimeException ignore) {
                ErrorDialog dialog = new ErrorDialog(this, () -> {
                    logFirebaseEvent("editor_activity_init_visualizer_failed", null);
                    setResult(Activity.RESULT_CANCELED, getIntent());
                    finish();
                });
                dialog.setMessage(getResources().getString(R.string.your_device_cannot_initialize_visualizer));
                dialog.show();
            }
        }
        // Set even when the Visualizer failed, so the preview can still be assembled behind the
        // dialog.
        playerPrepared = true;
        onReadyToPreview();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // At the end of the song playback is paused and the player rewinds so the next play starts
        // from 0.
        pausePlayback();
        mediaPlayer.seekTo(0);
    }

    @Override
    public void onDestroy() {
        // The Visualizer is disabled before the player it listens to is released, and the renderer
        // is released last.
        if (visualizer != null) {
            visualizer.setEnabled(false);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (renderer != null) {
            renderer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        logFirebaseEvent("editor_activity_click_back", null);
        // Back handling depends on which fragment occupies chooseSourceContainer. When none
        // matches, a discard dialog cancels and finishes the activity.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(binding.chooseSourceContainer.getId());
        if (currentFragment instanceof ChooseMusicOnlineFragment) {
            ((ChooseMusicOnlineFragment) currentFragment).onBackClicked();
        } else if (currentFragment instanceof ChooseMusicFragment) {
            onPanelCloseRequested();
        } else if (currentFragment instanceof EditBackgroundFragment) {
            onBack();
        } else if (currentFragment instanceof PremiumFragment || currentFragment instanceof ChooseImageOnlineFragment) {
            clearBackStack();
        } else if (currentFragment instanceof ChooseAnImageLocalFragment) {
            popBackStackTo(ChooseAnImageLocalFragment.class.getSimpleName());
        } else if (currentFragment instanceof CustomPhotoFragment) {
            new DiscardEditDialog(this, new DiscardEditDialog.OnDiscardListener() {
                @Override
                public void onConfirmDiscard() {
                    popBackStackTo(CustomPhotoFragment.class.getSimpleName());
                }
            }).show();
        } else {
            new DiscardEditDialog(this, new DiscardEditDialog.OnDiscardListener() {
                @Override
                public void onConfirmDiscard() {
                    setResult(Activity.RESULT_CANCELED, getIntent());
                    finish();
                }
            }).show();
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Acts only for the layout that applyRatio requested. It reads the new preview size, tells
        // the renderer, re-letterboxes without a dialog, rebuilds the timeline and refits the
        // thumbnail.
        if (layoutChangePending) {
            previewWidth = v.getWidth();
            previewHeight = v.getHeight();
            renderer.onSurfaceTextureSizeChanged(null, previewWidth, previewHeight);
            loadBackgroundBitmaps(previewWidth, previewHeight, false);
            setupPreviewLayout();
            loadThumbnail(thumbImagePath);
            layoutChangePending = false;
        }
    }

    @Override
    public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
        // The FFT array is captureSize bytes long, and the renderer is given its first half; with
        // a 512 capture size that is 256 bytes, the size handed to TextureRenderer in setupViews.
        renderer.setAudioSource(new AudioSource(fft, 0, fft.length / 2));
    }

    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
    }


    @Override
    public void onPause() {
        pausePlayback();
        super.onPause();
    }

    /**
     * Works with a null player. It also stops the timeline scroll, mirrors the renderer and shows
     * the play button, which is the paused state the rest of the code expects.
     */
    public final void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        binding.timelineList.stopAutoScroll();
        renderer.setMirror(true);
        binding.playButton.setVisibility(View.VISIBLE);
    }

    /**
     * Without a song a toast is shown, and before onPrepared the call silently does nothing. The
     * volume dialog appears when the device volume is off, unless the user opted out.
     */
    public final void startPlayback() {
        if (musicModel != null) {
            if (!playerPrepared) {
                return;
            }
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            if (!AudioUtils.isVolumeOn(this) && !SharedPreferencesUtils.getBoolean(this, "enable_volume_dialog", false)) {
                new EnableVolumeDialog(this, new EnableVolumeDialog.OnVolumeChoiceListener() {
                    @Override
                    public void onConfirm(boolean hideNextTime) {
                        if (hideNextTime) {
                            SharedPreferencesUtils.putBoolean(EditorActivity.this, "enable_volume_dialog", true);
                        }
                    }
                }).show();
            }
            binding.timelineList.startAutoScroll();
            renderer.setMirror(false);
            binding.playButton.setVisibility(View.INVISIBLE);
        } else {
            Toasty.error(this, getResources().getString(R.string.please_choose_an_music_before_play)).show();
        }
    }

    /**
     * Adding is refused once 40 backgrounds exist. The local chooser is told the current preview
     * count in "extra_max_image_import".
     */
    public final void showAddPhotoDialog() {
        if (backgroundBitmaps.size() < 40) {
            ChoosePhotoSourceDialog dialog = new ChoosePhotoSourceDialog(this, new ChoosePhotoSourceDialog.ChoosePhotoSourceListener() {
                @Override
                public void onOnlineSelected() {
                    pausePlayback();
                    Fragment fragment = new ChooseImageOnlineFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_image_action", "image_action-inport");
                    fragment.setArguments(bundle);
                    addFragment(fragment, binding.chooseSourceContainer.getId(), false);
                }

                @Override
                public void onLocalSelected() {
                    pausePlayback();
                    Fragment fragment = new ChooseImageLocalFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_image_action", "image_action-inport");
                    bundle.putInt("extra_max_image_import", previewBitmaps.size());
                    fragment.setArguments(bundle);
                    addFragment(fragment, binding.chooseSourceContainer.getId(), false);
                }
            });
            dialog.show();
        } else {
            Toasty.warning(this, getResources().getString(R.string.you_can_only_select_up_to__photo, 40)).show();
        }
    }

    /**
     * Slides the header back from above its own height to 0 over 300 ms; the remove-watermark
     * button shows only when a watermark path is set.
     */
    public final void animateControlsIn() {
        ActivityEditorBaseBinding views = binding;
        views.watermarkImage.setEnabled(true);
        if (!watermarkImagePath.isEmpty()) {
            views.removeWatermarkButton.setVisibility(View.VISIBLE);
        } else {
            views.removeWatermarkButton.setVisibility(View.INVISIBLE);
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(views.headerContainer, "translationY", -views.headerContainer.getMeasuredHeight(), 0)
                .setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * Reverse of animateControlsIn: slides the header up out of view and disables the watermark
     * while a panel is open.
     */
    public final void hideControls() {
        binding.watermarkImage.setEnabled(false);
        binding.removeWatermarkButton.setVisibility(View.INVISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.headerContainer, "translationY", 0, -binding.headerContainer.getMeasuredHeight())
                .setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * Permission results arrive here. A grant opens the music picker, and a denial also opens the
     * system settings for the app.
     */
    public final void requestAudioPermission() {
        permissionHelper.registerMediaStorePermissionLauncher(this, AUDIO_PERMISSIONS, new PermissionRequester.PermissionListener() {
            @Override
            public void onGranted() {
                showMusicPicker();
            }

            @Override
            public void onRationaleRequired() {
                ToastUtils.show(getResources().getString(R.string.you_need_to_grant_read_media_audio_permission_to_continue));
            }

            @Override
            public void onDenied() {
                ToastUtils.show(getResources().getString(R.string.you_need_to_grant_read_media_audio_permission_to_continue));
                permissionHelper.openMediaStoreSettings(EditorActivity.this);
            }
        });
    }

    public final void showMusicPicker() {
        pausePlayback();
        Fragment fragment = new ChooseMusicFragment();
        replaceFragment(fragment, binding.chooseSourceContainer.getId(), false);
    }

    /**
     * Warns when each photo gets under 3 whole seconds of song. For example, 20 s and 8 photos
     * gives 2 and a warning, while 30 s and 8 photos gives 3 and none. An empty list throws
     * ArithmeticException, which is caught.
     */
    public final void showShortClipWarning() {
        if (mediaPlayer != null && backgroundBitmaps != null) {
            try {
                long s = (mediaPlayer.getDuration() / 1000L);
                long timePerImage = s / backgroundBitmaps.size();
                if (timePerImage < 3) {
                    new WarningAddImageDialog(this).show();
                }
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
    }

    /**
     * Letterboxes each non-null bitmap to the target size in the background, so nulls are dropped
     * and the result can be shorter than the input. It holds the context weakly.
     */
    public abstract static class ProcessBitmapsTask extends AsyncTask<List<Bitmap>, Void, List<Bitmap>> {
        public final int width;
        public final int height;
        public final WeakReference<Context> contextRef;

        public ProcessBitmapsTask(Context context, int width, int height) {
            this.contextRef = new WeakReference<>(context);
            this.width = width;
            this.height = height;
        }

        public final synchronized List<Bitmap> processAll(List<Bitmap>... params) {
            List<Bitmap> prepared = new ArrayList<>();
            for (Bitmap bitmap : params[0]) {
                if (bitmap != null) {
                    prepared.add(BitmapUtils.letterbox(contextRef.get(), bitmap, width, height));
                }
            }
            return prepared;
        }

        @Override
        public List<Bitmap> doInBackground(List<Bitmap>[] params) {
            return processAll(params);
        }

        @Override
        public void onPostExecute(List<Bitmap> result) {
            onBitmapsReady(result);
        }

        // Runs on the main thread once all bitmaps are processed
        public abstract void onBitmapsReady(List<Bitmap> prepared);
    }

    /**
     * Takes width and height as the two execute parameters. The image is decoded at a third of the
     * smaller side, so 1080 by 608 decodes at 202, and is then centered on a full width by height
     * bitmap. Any failure yields null.
     */
    public abstract static class LoadThumbBitmapTask extends AsyncTask<Integer, Void, Bitmap> {
        public final String imagePath;
        public final WeakReference<Context> contextRef;

        public LoadThumbBitmapTask(Context context, String imagePath) {
            this.contextRef = new WeakReference<>(context);
            this.imagePath = imagePath;
        }

        public Bitmap decodeThumb(Integer... params) {
            int thumbSize = params[0] < params[1] ? params[0] : params[1];
            Future<Bitmap> futureTarget = Glide.with(contextRef.get()).asBitmap().load(imagePath).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).override(thumbSize / 3, thumbSize / 3)).submit();
            try {
                Bitmap thumb = futureTarget.get();
                return BitmapUtils.createCenteredBitmap(thumb, params[0], params[1]);
            } catch (Exception e) {
                e.fillInStackTrace();
                return null;
            }
        }

        @Override
        public Bitmap doInBackground(Integer... params) {
            return decodeThumb(params);
        }

        @Override
        public void onPostExecute(Bitmap result) {
            onThumbReady(result);
        }

        // Runs on the main thread with the decoded thumbnail, or null on failure
        public abstract void onThumbReady(Bitmap bitmap);
    }

    /**
     * Center-crops each bitmap to a size-by-size square and passes it through
     * BitmapUtils.tileBitmap with 5. Failures are skipped, so the timeline can have fewer
     * thumbnails than there are backgrounds.
     */
    public abstract static class ResizeBitmapsTask extends AsyncTask<List<Bitmap>, Void, List<Bitmap>> {
        public final int size;
        public final WeakReference<Context> contextRef;

        public ResizeBitmapsTask(Context context, int size) {
            this.size = size;
            this.contextRef = new WeakReference<>(context);
        }

        public final List<Bitmap> resizeAll(List<Bitmap>... params) {
            List<Bitmap> resized = new ArrayList<>();
            for (Bitmap bitmap : params[0]) {
                if (bitmap != null) {
                    Future<Bitmap> futureTarget = Glide.with(contextRef.get()).asBitmap().load(bitmap).apply(new RequestOptions().override(size, size)).centerCrop().submit();
                    try {
                        Bitmap result = futureTarget.get();
                        resized.add(BitmapUtils.tileBitmap(result, size, 5));
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }
            }
            return resized;
        }

        @Override
        public List<Bitmap> doInBackground(List<Bitmap>[] params) {
            return resizeAll(params);
        }

        @Override
        public void onPostExecute(List<Bitmap> result) {
            onBitmapsResized(result);
        }

        // Runs on the main thread once all timeline bitmaps are resized
        public abstract void onBitmapsResized(List<Bitmap> resized);
    }

    /**
     * Loads each photo from its file path, or from its URI when the path is null. Photos that fail
     * to load are dropped, so callers receive only the ones that decoded.
     */
    public abstract static class LoadPhotoBitmapsTask extends AsyncTask<List<PhotoModel>, Void, List<Bitmap>> {
        public final WeakReference<Context> contextRef;

        public LoadPhotoBitmapsTask(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        public final synchronized List<Bitmap> loadAll(List<PhotoModel>... params) {
            List<Bitmap> raws = new ArrayList<>();
            for (PhotoModel photoModel : params[0]) {
                Future<Bitmap> futureTarget;
                if (photoModel.getDataPath() == null) {
                    futureTarget = Glide.with(contextRef.get()).asBitmap().load(photoModel.getDataUri()).submit();
                } else {
                    futureTarget = Glide.with(contextRef.get()).asBitmap().load(photoModel.getDataPath()).submit();
                }
                try {
                    Bitmap result = futureTarget.get();
                    raws.add(result);
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            }
            return raws;
        }

        @Override
        public List<Bitmap> doInBackground(List<PhotoModel>[] params) {
            return loadAll(params);
        }

        @Override
        public void onPostExecute(List<Bitmap> result) {
            onPhotosLoaded(result);
        }

        // Runs on the main thread with the bitmaps that could be loaded
        public abstract void onPhotosLoaded(List<Bitmap> raws);
    }

    /**
     * Decodes the drawable in the background, then writes the PNG and sets watermarkImagePath on
     * the main thread in onPostExecute.
     */
    public final void saveWatermarkImage(int resourceId) {
        new AsyncTask<Integer, Void, Bitmap>() {
            @Override
            public Bitmap doInBackground(Integer... integers) {
                return BitmapFactory.decodeResource(getResources(), integers[0]);
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                File output = new File(StorageUtils.getFilesDirPath(EditorActivity.this), "Vizik_Watermark.png");
                IntentUtils.saveBitmapAsPng(bitmap, output.getAbsolutePath());
                watermarkImagePath = output.getAbsolutePath();
            }
        }.execute(resourceId);
    }

    /**
     * Uses the shared LoadingDialog instance, so nested show and hide calls from different tasks
     * act on one dialog.
     */
    public final void showLoadingDialog() {
        LoadingDialog.getInstance(this).show(this, getResources().getString(R.string.loading_photo_please_wait));
    }

    public final void hideLoadingDialog() {
        LoadingDialog.getInstance(this).dismiss();
    }

    /**
     * Sizes the video view from the display width. At 1080 px wide: 1:1 gives 1080×1080, 16:9
     * gives 1080×607, 9:16 gives 607 wide by 1080 tall with a 0.25 watermark, 4:3 gives 1080×810
     * and 3:4 gives 810 wide by 1080 tall.
     */
    public final void applyRatio(AspectRatios.AspectRatio ratio) {
        final float width = IntentUtils.getSystemDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.videoTexture.getLayoutParams();
        watermarkPercent = 0.15f;
        switch (ratio) {
            case SIZE_1_1:
                params.width = (int) width;
                params.height = params.width;
                break;
            case SIZE_16_9:
                params.width = (int) width;
                params.height = (int) (width / 16 * 9);
                break;
            case SIZE_9_16:
                params.height = (int) width;
                params.width = (int) (width / 16 * 9);
                watermarkPercent = 0.25f;
                break;
            case SIZE_4_3:
                params.width = (int) width;
                params.height = (int) (width / 4 * 3);
                break;
            case SIZE_3_4:
                params.height = (int) width;
                params.width = (int) (width / 4 * 3);
                break;
            default:
                break;
        }
        // ChangeBounds animates the resize, and setting layoutChangePending before requestLayout
        // lets onLayoutChange rebuild everything at the new size.
        TransitionSet transition = new TransitionSet().addTransition(new ChangeBounds());
        TransitionManager.beginDelayedTransition(binding.videoTextureContainer, transition);
        binding.videoTexture.setLayoutParams(params);
        layoutChangePending = true;
        binding.videoTexture.requestLayout();
        RelativeLayout.LayoutParams wp = (RelativeLayout.LayoutParams) binding.watermarkImage.getLayoutParams();
        // The watermark width follows the new video width, such as 607 × 0.25 = 151 px for 9:16.
        wp.width = (int) (params.width * watermarkPercent);
        binding.watermarkImage.setLayoutParams(wp);
    }
}
