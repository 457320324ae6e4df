/*
 * Runs the template editor screen. It plays a song through MediaPlayer, passes FFT data from an
 * audio Visualizer to a TextureRenderer, and steps through a list of photo bitmaps so the
 * background frame follows the playback position. Setup decodes the chosen photos on a background
 * task and sizes the texture view to the aspect ratio; only after the layout change that follows
 * does it scale the photos to the measured surface. The playback UI is built once both the scaled
 * frames and the prepared player exist, whichever arrives last. A seek bar and a 20 ms
 * CountDownTimer keep the time text, slider and frame index in step. Export writes the frames to
 * cache, shows an interstitial, then starts the export screen with the collected settings.
 */
package com.melbeto.music.visualizer.activity;

import renderer.AudioSource;
import renderer.TextureRenderer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.melbeto.music.visualizer.base.BaseActivity;
import com.melbeto.music.visualizer.fragment.AdjustPhotoTemplateFragment;
import com.melbeto.music.visualizer.fragment.ChooseAnImageLocalFragment;
import com.melbeto.music.visualizer.fragment.ChooseMusicFragment;
import com.melbeto.music.visualizer.fragment.ChooseMusicOnlineFragment;
import com.melbeto.music.visualizer.fragment.PremiumFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.EventBusModel;
import com.melbeto.music.visualizer.model.MusicModel;
import com.melbeto.music.visualizer.model.PhotoModel;
import com.melbeto.music.visualizer.model.TemplateSourceModel;
import com.melbeto.music.visualizer.model.json.AudioOnlineModel;
import com.melbeto.music.visualizer.model.shader.ShaderModel;
import com.melbeto.music.visualizer.utils.AudioUtils;
import com.melbeto.music.visualizer.utils.BitmapUtils;
import com.melbeto.music.visualizer.utils.DurationFormatter;
import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;
import com.melbeto.music.visualizer.utils.StorageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import app.ui.dialog.BecomeVipDialog;
import app.ui.dialog.DiscardEditDialog;
import app.ui.dialog.EnableVolumeDialog;
import app.ui.dialog.ErrorDialog;
import app.ui.dialog.WarningRenderDialog;

import app.popup.AudioEditPopup;
import app.popup.PhotoMenuPopup;
import app.popup.QualityPopup;

import app.ui.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.permissions.PermissionChecks;
import app.permissions.PermissionRequester;

import es.dmoral.toasty.Toasty;

import app.util.IntentUtils;
import app.util.ToastUtils;

import app.adapter.PhotoTemplateAdapter;

import ratio.AspectRatios;

import app.databinding.AbstractActivityEditorTemplateBinding;

import banner.BottomSheetState;

import l.BannerAdListener;

import ads.interstitial.InterstitialAdManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Registers itself as the listener for the player, the visualizer, the seek bar, texture layout
 * changes and its child fragments, so most state changes arrive through the overridden callbacks
 * below rather than through direct calls.
 */
public class EditorTemplateActivity extends BaseActivity<AbstractActivityEditorTemplateBinding> implements PhotoTemplateAdapter.TemplateClickListener, View.OnLayoutChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, Visualizer.OnDataCaptureListener, SeekBar.OnSeekBarChangeListener, ChooseAnImageLocalFragment.ImageChooserListener, AdjustPhotoTemplateFragment.PhotoCropListener, ChooseMusicFragment.ChooseMusicCallback, ChooseMusicOnlineFragment.MusicApplyListener {

    /**
     * Used both when registering the permission launcher in requestAudioPermission and when
     * checking access before the replace-sound click opens the music chooser.
     */
    public static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.READ_MEDIA_AUDIO};

    public TextureRenderer renderer;
    public Visualizer visualizer;
    public MediaPlayer mediaPlayer;
    public CountDownTimer progressTimer;
    public MusicModel musicModel;
    /**
     * Holds PhotoModel items. Replace code writes the same index here, into frameBitmaps and into
     * the adapter row. It becomes null when the intent extra cannot be read, and setupViews then
     * shows the load error.
     */
    public List selectedPhotos = new ArrayList();
    public PhotoTemplateAdapter photoAdapter;

    /**
     * Empty means no thumbnail overlay; loadThumbImage and onLayoutChange skip an empty path.
     */
    public String thumbImagePath = "";
    /**
     * Stays empty until addWatermarkImage has written its PNG, is cleared again when the watermark
     * is removed, and is passed unchanged to the export screen.
     */
    public String watermarkImagePath = "";
    /**
     * Measured size of textureVideo after applyAspectRatioLayout; it is the target size for frame
     * scaling, the thumbnail overlay and replacement photos.
     */
    public int surfaceWidth, surfaceHeight;
    /**
     * Visualizer capture size, capped at 512; the renderer is built with half of it, matching the
     * half-length FFT slice sent in onFftDataCapture.
     */
    public int captureSize;
    /**
     * Share of the surface width given to the watermark view; 0.15 except 0.25 for 9:16, and also
     * sent to export.
     */
    public float watermarkWidthRatio;
    public ShaderModel shaderModel;
    public AspectRatios.AspectRatio aspectRatio = AspectRatios.AspectRatio.SIZE_1_1;
    /**
     * mediaPrepared and framesReady together gate setupPlaybackUi, so the UI is built only after
     * both the player and the scaled frames are ready.
     */
    public boolean mediaPrepared = false;
    public boolean framesReady = false;
    /**
     * Set by applyAspectRatioLayout so that only the layout pass it triggers makes onLayoutChange
     * rescale the frames.
     */
    public boolean surfaceResized = false;
    /**
     * Index in frameBitmaps last pushed to the renderer; replace tasks compare it with
     * replacingPhotoIndex to decide whether to redraw.
     */
    public int currentFrameIndex = 0;
    public int durationMs = 0;
    /**
     * Milliseconds each photo stays on screen: 60000 ms of audio over 6 frames gives 10000 ms, so
     * seek progress 25000 maps to frame 2.
     */
    public int frameIntervalMs = 0;
    /**
     * Holds the full-size decoded photos at first; loadFrames then replaces it with the versions
     * scaled to the surface.
     */
    public List frameBitmaps;
    public final PermissionRequester permissionHelper = new PermissionRequester();
    /**
     * -1 means no adjust or replace is pending; the photo menu sets it, and the replace tasks
     * reset it to -1 when they finish.
     */
    public int replacingPhotoIndex = -1;

    /**
     * Sizes the texture view from the screen width. With a 1080 px screen, 16:9 gives 1080x607
     * (607.5 truncated) and 4:3 gives 1080x810. The portrait ratios use the width as the height,
     * so 9:16 is 607x1080 and 3:4 is 810x1080.
     */
    private void applyAspectRatioLayout(AspectRatios.AspectRatio ratio) {
        int screenW = IntentUtils.getSystemDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams surfaceParams = (RelativeLayout.LayoutParams) binding.textureVideo.getLayoutParams();
        // Reset before the switch so that the 0.25 used for 9:16 does not stay in place after a
        // later call with another ratio.
        watermarkWidthRatio = 0.15f;
        switch (ratio) {
            case SIZE_1_1:
                surfaceParams.width = surfaceParams.height = screenW;
                break;
            case SIZE_16_9:
                surfaceParams.width = screenW;
                surfaceParams.height = (int) (screenW / 16f * 9f);
                break;
            case SIZE_9_16:
                surfaceParams.height = screenW;
                surfaceParams.width = (int) (screenW / 16f * 9f);
                watermarkWidthRatio = 0.25f;
                break;
            case SIZE_4_3:
                surfaceParams.width = screenW;
                surfaceParams.height = (int) (screenW / 4f * 3f);
                break;
            case SIZE_3_4:
                surfaceParams.height = screenW;
                surfaceParams.width = (int) (screenW / 4f * 3f);
                break;
            // An unlisted ratio leaves the current layout params unchanged, though the flag and
            // the watermark width are still applied below.
            default:
                break;
        }

        binding.textureVideo.setLayoutParams(surfaceParams);
        // Set before requestLayout so the resulting onLayoutChange sees the flag and rescales the
        // frames to the new size.
        surfaceResized = true;
        binding.textureVideo.requestLayout();
        RelativeLayout.LayoutParams wmParams = (RelativeLayout.LayoutParams) binding.watermarkImage.getLayoutParams();
        // The watermark width follows the surface width: 1080 px at 0.15 gives 162 px, and a 607
        // px 9:16 surface at 0.25 gives 151 px.
        wmParams.width = (int) (surfaceParams.width * watermarkWidthRatio);
        binding.watermarkImage.setLayoutParams(wmParams);
    }

    /**
     * Looping is off, so the end of the song reaches onCompletion, which rewinds to the start and
     * the first frame.
     */
    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        // The activity handles both callbacks: onPrepared finishes setup and onCompletion rewinds.
        mediaPlayer.setLooping(false);
        mediaPlayer.setScreenOnWhilePlaying(true);
    }

    /**
     * Gets the dialog through getInstance, as showLoading does, so any task can close a loading
     * dialog that another step opened.
     */
    private void hideLoading() {
        LoadingDialog loadingDialog = LoadingDialog.getInstance(this);
        loadingDialog.dismiss();
    }

    /**
     * Prefers the cropped song file when one exists. The ratio and quality are sent as enum names
     * through toString, and the frames are sent as the cache file paths made by ExportPrepareTask.
     */
    private void startExportActivity(AspectRatios.QualityLevel quality, ArrayList exportFramePaths) {
        Intent intentExport = new Intent(this, ExportActivity.class);
        intentExport.putExtra("extra_shader", shaderModel);
        String musicPath = musicModel.getSongCropPath().isEmpty() ? musicModel.getSongPath() : musicModel.getSongCropPath();
        intentExport.putExtra("extra_music_path", musicPath);
        intentExport.putStringArrayListExtra("extra_background_list", exportFramePaths);
        intentExport.putExtra("extra_ratio", this.aspectRatio.toString());
        intentExport.putExtra("extra_quality", quality.toString());
        intentExport.putExtra("extra_thumb_image_path", thumbImagePath);
        intentExport.putExtra("extra_watermark_image_path", watermarkImagePath);
        intentExport.putExtra("extra_watermark_percent_id", watermarkWidthRatio);
        startActivity(intentExport);
    }

    /**
     * Returns early when there is no model or neither path is set. Otherwise it reuses the player
     * through reset, or builds a new one if reset throws. It then prepares asynchronously, so the
     * result arrives later in onPrepared.
     */
    private void loadMusic() {
        if (musicModel == null || (musicModel.getSongCropPath().isEmpty() && musicModel.getSongPath().isEmpty())) {
            return;
        }
        // Cleared so setupPlaybackUi waits for this song's onPrepared and does not use the
        // previous duration.
        mediaPrepared = false;
        binding.musicNameText.setText(musicModel.getDisplay());
        if (mediaPlayer == null) {
            initMediaPlayer();
        } else {
            try {
                mediaPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
                initMediaPlayer();
            }
        }
        try {
            // A cropped file from the audio edit popup takes priority over the original song path.
            if (!musicModel.getSongCropPath().isEmpty()) {
                mediaPlayer.setDataSource(musicModel.getSongCropPath());
            } else {
                mediaPlayer.setDataSource(musicModel.getSongPath());
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Failing to open the song ends the editor once the dialog is dismissed, and the
            // dialog is shown only while the activity is still alive.
            ErrorDialog errorDialog = new ErrorDialog(this, () -> EditorTemplateActivity.this.finish());
            errorDialog.setMessage(getResources().getString(R.string.failed_to_load_music_nplease_try_again_later));
            if (!isDestroyed() && !isFinishing()) {
                errorDialog.show();
            }
        }
    }

    /**
     * Decodes the thumbnail at the surface size in the background and sets it as the renderer
     * overlay. A null result, meaning any load failure, leaves the overlay unchanged.
     */
    private void loadThumbImage(String path) {
        if (path == null || path.isEmpty()) return;
        new LoadBitmapTask(this, path) {
            @Override
            public void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    renderer.setOverlay(bitmap);
                }
            }
        }.execute(surfaceWidth, surfaceHeight);
    }

    /**
     * Pauses first so the song and the progress timer stop while the chooser fragment covers the
     * editor.
     */
    private void openMusicChooser() {
        pausePlayback();
        replaceFragment(new ChooseMusicFragment(), binding.fragmentContainer.getId(), false);
    }

    /**
     * Stops the player and the timer, shows the play button and sets the renderer mirror flag to
     * true; startPlayback sets the same flag back to false.
     */
    private void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        cancelProgressTimer();
        renderer.setMirror(true);
        binding.playButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a toast when no music model exists, and does nothing until the player is prepared. It
     * then starts the player and the timer that setupPlaybackUi created.
     */
    private void startPlayback() {
        if (musicModel == null) {
            Toasty.normal(this, getResources().getString(R.string.please_choose_an_music_before_play)).show();
        } else {
            if (!mediaPrepared) {
                return;
            }
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            if (progressTimer != null) {
                progressTimer.start();
            }
            // The volume prompt appears only when the device volume is off and the user has not
            // accepted the prompt before; accepting stores true, which stops later prompts.
            if (!AudioUtils.isVolumeOn(this) && !SharedPreferencesUtils.getBoolean(this, "enable_volume_dialog", false)) {
                new EnableVolumeDialog(this, enable -> {
                    if (enable) {
                        SharedPreferencesUtils.putBoolean(this, "enable_volume_dialog", true);
                    }
                }).show();
            }

            renderer.setMirror(false);
            binding.playButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called from onStart before super.onStart. Because onGranted opens the music chooser, a grant
     * that follows the replace-sound request goes straight on to choosing music.
     */
    private void requestAudioPermission() {
        permissionHelper.registerMediaStorePermissionLauncher(this, REQUIRED_PERMISSIONS, new PermissionRequester.PermissionListener() {
            @Override
            public void onDenied() {
                // On denial the user gets a toast and is sent to the settings page to grant media
                // audio access by hand.
                ToastUtils.show(getResources().getString(R.string.you_need_to_grant_read_media_audio_permission_to_continue));
                permissionHelper.openMediaStoreSettings(EditorTemplateActivity.this);
            }

            @Override
            public void onRationaleRequired() {
                ToastUtils.show(getResources().getString(R.string.you_need_to_grant_read_media_audio_permission_to_continue));
            }

            @Override
            public void onGranted() {
                openMusicChooser();
            }
        });
    }

    /**
     * Only the second of onPrepared and the loadFrames completion gets past the guard. It also
     * runs again for each new song, recomputing the frame interval and resetting the seek bar.
     */
    private void setupPlaybackUi() {
        if (!framesReady || !mediaPrepared) return;
        durationMs = mediaPlayer.getDuration();
        try {
            // Integer division: 45000 ms over 4 frames gives 11250 ms. With no frames the division
            // throws, and the fallback keeps the first frame for the whole song.
            frameIntervalMs = durationMs / frameBitmaps.size();
        } catch (ArithmeticException e) {
            e.printStackTrace();
            frameIntervalMs = durationMs;
        }
        try {
            binding.seekBar.setMax(durationMs);
            binding.seekBar.setProgress(0);
            // This only builds a new timer for the remaining time; startPlayback is what starts
            // it.
            startProgressTimer();
            binding.currentTimeText.setText("00:00");
            binding.durationText.setText(DurationFormatter.formatDuration(mediaPlayer.getDuration(), true));
        } catch (IllegalStateException e) {
            e.printStackTrace();
            ErrorDialog errorDialog = new ErrorDialog(this, () -> {
                setResult(RESULT_CANCELED, getIntent());
                finish();
            });
            errorDialog.setMessage(getResources().getString(R.string.an_error_occured_please_try_again_later));
            if (!isDestroyed() && !isFinishing()) {
                errorDialog.show();
            }
        } finally {
            hideLoading();
        }
    }

    /**
     * Decodes the drawable off the main thread, then writes it as a PNG in the app files directory
     * and stores its path for export; watermarkImagePath stays empty until this finishes.
     */
    private void addWatermarkImage(int id) {
        new AsyncTask<Integer, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Integer... ids) {
                return BitmapFactory.decodeResource(getResources(), ids[0]);
            }

            @Override
            protected void onPostExecute(Bitmap overlay) {
                File watermarkFile = new File(StorageUtils.getFilesDirPath(EditorTemplateActivity.this), "Vizik_Watermark.png");
                IntentUtils.saveBitmapAsPng(overlay, watermarkFile.getAbsolutePath());
                watermarkImagePath = watermarkFile.getAbsolutePath();
            }
        }.execute(id);
    }

    private void showLoading() {
        LoadingDialog loadingDialog = LoadingDialog.getInstance(this);
        loadingDialog.show(this, getResources().getString(R.string.loading_photo_please_wait));
    }

    /**
     * Passes no dismiss callback, unlike the other error dialogs here, which finish the activity
     * from theirs, so the editor stays open after this one.
     */
    public final void showLoadError() {
        ErrorDialog errorDialog = new ErrorDialog(this, null);
        errorDialog.setMessage(getResources().getString(R.string.error_cannot_load_photo));
        errorDialog.show();
    }

    private void prepareExport(AspectRatios.QualityLevel q) {
        new ExportPrepareTask(q).execute();
    }

    /**
     * Despite its name, this checks only the render-warning preference. When the warning is on,
     * the dialog is shown first, and ticking its option turns the warning off for later exports.
     * Export then proceeds in both cases.
     */
    private void exportWithPremiumCheck(AspectRatios.QualityLevel q) {
        if (!SharedPreferencesUtils.isWarningRender(this)) {
            prepareExport(q);
            return;
        }
        new WarningRenderDialog(this, enableWarning -> {
            if (enableWarning) {
                SharedPreferencesUtils.setWarningRender(this, false);
            }
            prepareExport(q);
        }).show();
    }


    /**
     * p is the adapter position of the tapped photo and v is the anchor the edit menu is placed
     * against.
     */
    @Override
    public void onTemplateClicked(int p, View v) {
        logFirebaseEvent("editor_template_activity_show_popup_edit_photo", null);
        showEditPhotoMenu(v, p);
    }

    @Override
    public String[] getBannerAdIds() {
        return new String[]{
                "YOUR_AD_UNIT_ID_1",
                "YOUR_AD_UNIT_ID_2"
        };
    }

    @Override
    public String[] getInterstitialAdIds() {
        return new String[]{
                "YOUR_AD_UNIT_ID_3",
                "YOUR_AD_UNIT_ID_4"
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_editor_template;
    }

    @Override
    public void setupViews() {
        // Takes the largest capture size the Visualizer allows and caps it at 512; a device
        // maximum of 1024 yields 512, and the renderer is built with 256.
        captureSize = Visualizer.getCaptureSizeRange()[1];
        captureSize = Math.min(captureSize, 512);
        renderer = new TextureRenderer(this, captureSize / 2, false);
        Intent intent = getIntent();
        // The template extra is used below without a null check, so callers must always supply it.
        TemplateSourceModel templateSourceModel = (TemplateSourceModel) intent.getSerializableExtra("extra_template_source");
        // Writes the watermark file in the background while Glide shows the same drawable in the
        // overlay view, with both of Glide's caches skipped.
        addWatermarkImage(R.drawable.img_watermark_1);

        Glide.with(this).load(R.drawable.img_watermark_1).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.watermarkImage);
        // valueOf requires the extra to hold an exact AspectRatio name; a missing or unknown value
        // throws here.
        aspectRatio = AspectRatios.AspectRatio.valueOf(intent.getStringExtra("extra_ratio"));
        shaderModel = new ShaderModel();
        shaderModel.setLoadThumb(false);
        // When a thumbnail is requested but no path comes with it, the default thumb_1.png under
        // ThumbImage in the files directory is used.
        if (intent.getBooleanExtra("extra_has_thumb", false)) {
            thumbImagePath = intent.getStringExtra("extra_thumb_image_path");
            if (thumbImagePath == null || thumbImagePath.isEmpty()) {
                thumbImagePath = StorageUtils.getFilesDirPath(this) + "/ThumbImage/thumb_1.png";
            }
            shaderModel.setLoadThumb(true);
        }

        shaderModel.setVisualizerModel(templateSourceModel.getVisualizerShader());
        shaderModel.setParticleModel(templateSourceModel.getParticleShader());
        shaderModel.setBackgroundTransitionModel(templateSourceModel.getTransitionShader());
        // The background and thumbnail effects are looked up by the template's ids in the
        // collections stored in preferences.
        shaderModel.setBackgroundEffectModel(SharedPreferencesUtils.getBackgroundEffects(this).get(templateSourceModel.getBackgroundEffectId()));
        shaderModel.setThumbEffectModel(SharedPreferencesUtils.getThumbEffects(this).get(templateSourceModel.getThumbEffectId()));

        // The watermark is handled instead through watermarkImagePath in the export extras and the
        // separate overlay view.
        shaderModel.setWatermark(false);

        // The renderer receives the texture view's surface lifecycle and the joined shader setup
        // before any frames exist; the mirror flag starts true, as it is while paused.
        binding.textureVideo.setSurfaceTextureListener(renderer);
        renderer.setImagePath(shaderModel.join());
        renderer.setMirror(true);
        musicModel = new MusicModel();
        musicModel.setDisplay(templateSourceModel.getAudioFileName());
        // The default song is the template's audio file in the Audio folder of the files
        // directory, and its file name is also the display name.
        musicModel.setSongPath(StorageUtils.getFilesDirPath(this) + "/Audio/" + templateSourceModel.getAudioFileName());
        loadMusic();

        try {
            // A missing extra makes addAll throw; the catch turns that into a null list, and the
            // finally block then shows the error dialog.
            selectedPhotos.addAll(getIntent().getParcelableArrayListExtra("extra_selected_image"));
        } catch (Exception e) {
            e.printStackTrace();
            selectedPhotos = null;
        } finally {
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                photoAdapter = new PhotoTemplateAdapter(this, selectedPhotos, EditorTemplateActivity.this);
                binding.imageList.setAdapter(photoAdapter);
                // Decodes every picked photo at full size in the background under the loading
                // dialog; scaling waits until the surface has its final size.
                new LoadPhotoBitmapsTask(this) {
                    @Override
                    public void onPreExecute() {
                        showLoading();
                    }

                    @Override
                    public void onPostExecute(List bitmapList) {
                        logFirebaseEvent("editor_template_activity_on_start", null);
                        frameBitmaps = new ArrayList(bitmapList);
                        // The listener is added before applyAspectRatioLayout so the layout pass
                        // that call triggers is caught and starts loadFrames.
                        binding.textureVideo.addOnLayoutChangeListener(EditorTemplateActivity.this);
                        applyAspectRatioLayout(aspectRatio);
                    }
                }.execute(selectedPhotos);

                // The banner is requested only on the success path; on failure it only logs the
                // code and message.
                loadBannerAd(this, binding.bannerAdLayout, new BannerAdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdClosed() {

                    }

                    @Override
                    public void onAdFailed(long code, String message) {
                        logAdError(code, message);
                    }
                }, BottomSheetState.HEIGHT_COLLAPSIBLE_BOTTOM);

            } else {
                // With no usable photos the editor cannot render, so dismissing this dialog
                // finishes with a cancelled result.
                ErrorDialog errorDialog = new ErrorDialog(this, () -> {
                    setResult(RESULT_CANCELED, getIntent());
                    finish();
                });
                errorDialog.setMessage(getResources().getString(R.string.error_cannot_load_photo));
                errorDialog.show();
            }
        }
    }

    /**
     * Closes the adjust fragment, then scales the cropped bitmap into the slot at
     * replacingPhotoIndex.
     */
    @Override
    public void onPhotoCropped(Bitmap cropped) {
        clearBackStack();
        processCapturedBitmap(cropped);
    }

    /**
     * Lays the photo thumbnails out in wrapping, centred rows and sends every button click to
     * onClick.
     */
    @Override
    public void setupData() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.CENTER);
        layoutManager.setAlignItems(AlignItems.CENTER);
        binding.imageList.setLayoutManager(layoutManager);
        binding.imageList.setHasFixedSize(true);
        binding.musicNameText.setSelected(true);
        binding.backButton.setOnClickListener(this);
        binding.exportButton.setOnClickListener(this);
        binding.playButton.setOnClickListener(this);
        binding.removeWatermarkButton.setOnClickListener(this);
        binding.textureVideo.setOnClickListener(this);
        binding.seekBar.setOnSeekBarChangeListener(this);
        binding.replaceSoundLayout.setOnClickListener(this);
        binding.cropMusicLayout.setOnClickListener(this);
    }

    /**
     * Adds the online list fragment in the same container with the chosen list type as its
     * argument.
     */
    @Override
    public void onListTypeSelected(AudioOnlineModel.ListType listType) {
        ChooseMusicOnlineFragment fragment = new ChooseMusicOnlineFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_music_online_type", listType);
        fragment.setArguments(args);
        addFragment(fragment, binding.fragmentContainer.getId(), false);
    }

    /**
     * Does nothing before setupPlaybackUi has created the first timer.
     */
    public final void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

    @Override
    public void onPanelCloseRequested() {
        clearBackStack();
    }

    /**
     * Scales whatever frameBitmaps holds to width by height with letterboxing, marks the frames
     * ready and pushes the current frame. It then lets setupPlaybackUi finish if the player is
     * already prepared.
     */
    public final void loadFrames(int width, int height) {
        framesReady = false;
        new ProcessBitmapsTask(this, width, height) {
            @Override
            public void onPreExecute() {
                showLoading();
            }

            @Override
            public void onPostExecute(List bitmaps) {
                frameBitmaps = new ArrayList(bitmaps);
                // Null input bitmaps are dropped during scaling, so the result can be empty, and
                // then no frame is pushed.
                if (frameBitmaps.size() > 0) {
                    renderer.pushFrame((Bitmap) frameBitmaps.get(currentFrameIndex));
                }
                framesReady = true;
                setupPlaybackUi();
            }
        }.execute(frameBitmaps);
    }

    /**
     * Stores the chosen song and shows an interstitial. Whether or not the ad showed, it then pops
     * the back stack to the music chooser's entry and loads the new song.
     */
    @Override
    public void onMusicChosen(MusicModel ma) {
        musicModel = ma;
        resetInterstitialCounter(5000L);
        showInterstitialAd(success -> {
            if (success) {
                InterstitialAdManager.markShown();
            }
            popBackStackTo(ChooseMusicFragment.class.getSimpleName());
            loadMusic();
        });
        logFirebaseEvent("editor_activity_template_apply_music", null);
    }

    /**
     * Receives events only between onStart and onStop, and hides the banner once the remove-ads
     * purchase is reported.
     */
    @Subscribe
    public void getEventBus(EventBusModel model) {
        switch (model.getCommand()) {
            case "on_remove_ad_purchased":
                binding.bannerAdLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Wraps the picked URI in a PhotoModel with an empty name and zero, then decodes and scales it
     * through ReplacePhotoTask; with no pending index it shows the load error.
     */
    public final void onPhotoPicked(Uri photoUri) {
        if (replacingPhotoIndex != -1) {
            PhotoModel photo = new PhotoModel("", 0L, photoUri);
            List<PhotoModel> tempList = new ArrayList();
            tempList.add(photo);
            new ReplacePhotoTask(this, photo).execute(tempList);
        } else {
            showLoadError();
        }
    }

    /**
     * Cancels any old timer and builds one covering only the remaining time, but does not start
     * it. A 30000 ms song at position 12000 gets 18000 ms of 20 ms ticks, about 900 updates.
     */
    public final void startProgressTimer() {
        cancelProgressTimer();
        progressTimer = new CountDownTimer(durationMs - mediaPlayer.getCurrentPosition(), 20L) {
            @Override
            public void onTick(long j) {
                if (mediaPlayer != null) {
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    binding.currentTimeText.setText(DurationFormatter.formatDuration(currentPosition, true));
                    // Setting progress here calls onProgressChanged with fromUser false, which is
                    // how playback advances the background frame.
                    binding.seekBar.setProgress(currentPosition);
                }

            }

            // Left empty because onCompletion handles the end of the song.
            @Override
            public void onFinish() {

            }
        };
    }

    /**
     * Confirming the dialog leaves with a cancelled result and discards all edits.
     */
    public final void confirmExit() {
        new DiscardEditDialog(this, (DiscardEditDialog.OnDiscardListener) () -> {
            setResult(RESULT_CANCELED, getIntent());
            finish();
        }).show();
    }

    /**
     * Measures the anchor with UNSPECIFIED specs to get its height and places the popup one height
     * above it. An anchor at (200, 900) with height 150 gets the popup at (200, 750).
     */
    public final void showEditPhotoMenu(View anchor, int position) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.menu_edit_photo_template, null);

        PhotoMenuPopup popup = new PhotoMenuPopup(
                this,
                popupView,
                position,
                new PhotoMenuPopup.MenuActionListener() {
                    @Override
                    public void onAdjust(int photoIndex) {
                        logFirebaseEvent("editor_template_activity_adjust_photo", null);
                        pausePlayback();
                        // Recorded before the fragment opens; the crop comes back through
                        // onPhotoCropped, which writes into this slot.
                        replacingPhotoIndex = photoIndex;
                        AdjustPhotoTemplateFragment fragment = new AdjustPhotoTemplateFragment();
                        Bundle args = new Bundle();
                        Uri uri = ((PhotoModel) selectedPhotos.get(replacingPhotoIndex)).getDataUri();
                        // The adjust fragment receives the current photo URI and the ratio as
                        // strings, so the crop matches the surface shape.
                        args.putString("extra_selected_image", uri.toString());
                        args.putString("extra_ratio", aspectRatio.toString());
                        fragment.setArguments(args);
                        replaceFragment(fragment, binding.fragmentContainer.getId(), false);
                    }

                    @Override
                    public void onReplace(int photoIndex) {
                        logFirebaseEvent("editor_template_activity_replace_photo", null);
                        pausePlayback();
                        // The chosen image comes back through onImageChosen and then
                        // onPhotoPicked, which use this index.
                        replacingPhotoIndex = photoIndex;
                        ChooseAnImageLocalFragment fragment = new ChooseAnImageLocalFragment();
                        replaceFragment(fragment, binding.fragmentContainer.getId(), false);
                    }
                }
        );

        anchor.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        int x = location[0];
        int y = location[1] - anchor.getMeasuredHeight();
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    @Override
    public void onBackPressed() {
        logFirebaseEvent("editor_template_activity_click_back", null);
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(binding.fragmentContainer.getId());

        // The online music list handles back itself, each other known fragment closes the whole
        // stack, and only a bare editor asks whether to discard; super is never called.
        if (currentFragment instanceof ChooseMusicOnlineFragment) {
            ((ChooseMusicOnlineFragment) currentFragment).onBackClicked();
        } else if (currentFragment instanceof PremiumFragment) {
            clearBackStack();
        } else if (currentFragment instanceof ChooseAnImageLocalFragment) {
            clearBackStack();
        } else if (currentFragment instanceof AdjustPhotoTemplateFragment) {
            clearBackStack();
        } else if (currentFragment instanceof ChooseMusicFragment) {
            clearBackStack();
        } else {
            confirmExit();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that AudioUtils.isClickAllowed rejects are dropped before any branch runs.
        if (!AudioUtils.isClickAllowed()) {
            return;
        }

        if (v == binding.backButton) {
            logFirebaseEvent("editor_template_activity_back", null);
            confirmExit();
        } else if (v == binding.exportButton) {
            logFirebaseEvent("editor_template_activity_click_export", null);
            QualityPopup qualityPopup = new QualityPopup(this, new QualityPopup.QualityListener() {
                @Override
                public void onExport(AspectRatios.QualityLevel qualityLevel) {
                    // A null level is neither logged nor gated, and goes straight to
                    // exportWithPremiumCheck.
                    if (qualityLevel != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("quality", qualityLevel.toString());
                        logFirebaseEvent("editor_template_activity_template_export", bundle);
                    }
                    // Medium and high quality need both pro status and unlocked content; without
                    // them the VIP dialog leads to the premium fragment and the export stops.
                    if (qualityLevel == AspectRatios.QualityLevel.MEDIUM || qualityLevel == AspectRatios.QualityLevel.HIGH) {
                        if (!isProUser() || !SharedPreferencesUtils.isUnlockContent(EditorTemplateActivity.this)) {
                            BecomeVipDialog becomeVipDialog = new BecomeVipDialog(EditorTemplateActivity.this, new BecomeVipDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    PremiumFragment premiumFragment = new PremiumFragment();
                                    replaceFragment(premiumFragment, binding.fragmentContainer.getId(), true);
                                }
                            });
                            becomeVipDialog.show();
                        } else {
                            exportWithPremiumCheck(qualityLevel);
                        }
                    } else {
                        // Every other quality level exports with no subscription check.
                        exportWithPremiumCheck(qualityLevel);
                    }
                }

                @Override
                public void onExportWithoutWatermark(AspectRatios.QualityLevel qualityLevel) {
                    logFirebaseEvent("editor_template_activity_export_without_watermark", null);
                    // Watermark-free export has the same gate; when it passes, the watermark is
                    // cleared from the preview as well as from the export extras.
                    if (!isProUser() || !SharedPreferencesUtils.isUnlockContent(EditorTemplateActivity.this)) {
                        BecomeVipDialog becomeVipDialog = new BecomeVipDialog(EditorTemplateActivity.this, new BecomeVipDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                PremiumFragment premiumFragment = new PremiumFragment();
                                replaceFragment(premiumFragment, binding.fragmentContainer.getId(), true);
                            }
                        });
                        becomeVipDialog.show();
                    } else {
                        watermarkImagePath = "";
                        binding.watermarkImage.setImageBitmap(null);
                        binding.removeWatermarkButton.setVisibility(View.INVISIBLE);
                        exportWithPremiumCheck(qualityLevel);
                    }
                }
            });
            qualityPopup.show();
        } else if (v == binding.playButton) {
            logFirebaseEvent("editor_template_activity_play_video", null);
            startPlayback();
        } else if (v == binding.textureVideo) {
            logFirebaseEvent("editor_template_activity_pause_video", null);
            // Tapping the video only pauses playback; starting again needs the play button.
            if (mediaPlayer.isPlaying()) {
                pausePlayback();
            }
        } else if (v == binding.removeWatermarkButton) {
            logFirebaseEvent("editor_template_activity_click_remove_watermark", null);
            // Removing the watermark needs both pro status and unlocked content. When it is
            // allowed, the export path is cleared and the preview overlay and its button are
            // hidden.
            if (!isProUser() || !SharedPreferencesUtils.isUnlockContent(EditorTemplateActivity.this)) {
                BecomeVipDialog becomeVipDialog = new BecomeVipDialog(this, new BecomeVipDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        pausePlayback();
                        PremiumFragment premiumFragment = new PremiumFragment();
                        replaceFragment(premiumFragment, binding.fragmentContainer.getId(), true);
                    }
                });
                becomeVipDialog.show();
            } else {
                watermarkImagePath = "";
                binding.watermarkImage.setImageBitmap(null);
                binding.removeWatermarkButton.setVisibility(View.INVISIBLE);
            }
        } else if (v == binding.replaceSoundLayout) {
            logFirebaseEvent("editor_activity_template_click_change_sound", null);
            // Without the media audio permission, a request is made instead; a later grant reaches
            // onGranted, which was registered in requestAudioPermission.
            if (PermissionChecks.Checks.areAllGranted(this, REQUIRED_PERMISSIONS)) {
                openMusicChooser();
            } else {
                permissionHelper.requestMediaStorePermission(REQUIRED_PERMISSIONS);
            }
        } else if (v == binding.cropMusicLayout) {
            logFirebaseEvent("editor_activity_template_click_crop_song", null);
            if (musicModel != null) {
                pausePlayback();
                // Crops from the original song path even when an earlier crop exists. A non-null
                // result becomes the crop path and reloads the player, and null shows a toast.
                AudioEditPopup audioEditPopup = new AudioEditPopup(this, musicModel.getSongPath(), new AudioEditPopup.CropResultListener() {
                    @Override
                    public void onCropped(String newPath) {
                        if (newPath != null) {
                            musicModel.setSongCropPath(newPath);
                            loadMusic();
                        } else {
                            Toasty.normal(EditorTemplateActivity.this, getResources().getString(R.string.an_error_when_trim_this_audio_please_try_again)).show();
                        }
                    }
                });
                audioEditPopup.show();
            } else {
                // This branch runs only when musicModel is null, which setupViews never leaves it
                // as.
                Toasty.normal(this, getResources().getString(R.string.cannot_edit_default_sound)).show();
            }

        }
    }

    /**
     * Rewinds the player, slider, time text and background to the first frame, and builds a
     * full-length timer ready for the next play; frameBitmaps must not be empty here.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        pausePlayback();
        mediaPlayer.seekTo(0);
        binding.seekBar.setProgress(0);
        currentFrameIndex = 0;
        renderer.pushFrame((Bitmap) frameBitmaps.get(0));
        binding.currentTimeText.setText(DurationFormatter.formatDuration(0L, true));
        startProgressTimer();
    }

    /**
     * The Visualizer is disabled before the player whose audio session it reads is released, and
     * then the renderer is released.
     */
    @Override
    public void onDestroy() {
        if (visualizer != null) {
            visualizer.setEnabled(false);
        }
        cancelProgressTimer();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if(renderer != null){
            renderer.release();
        }
        super.onDestroy();
    }

    /**
     * Sends only the first half of the FFT bytes: a 512-byte capture gives a 256-byte slice,
     * matching the captureSize / 2 the renderer was built with.
     */
    @Override
    public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
        renderer.setAudioSource(new AudioSource(fft, 0, fft.length / 2));
    }

    /**
     * Runs once per applyAspectRatioLayout because the flag is cleared at the end. It reads the
     * surface size, resizes the renderer, rescales the frames and reloads the thumbnail.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (surfaceResized) {
            surfaceWidth = v.getWidth();
            surfaceHeight = v.getHeight();

            renderer.onSurfaceTextureSizeChanged(null, surfaceWidth, surfaceHeight);

            loadFrames(surfaceWidth, surfaceHeight);
            if (!(thumbImagePath == null || thumbImagePath.isEmpty())) {
                loadThumbImage(thumbImagePath);
            }

            surfaceResized = false;
        }
    }

    /**
     * Pauses on every pause, so the song and the timer stop when the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        pausePlayback();
        super.onPause();
    }

    /**
     * The Visualizer is created on the first prepare only and later songs keep that instance. It
     * captures FFT data at the highest rate, with waveform capture off.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (visualizer == null) {
            try {
                visualizer = new Visualizer(mp.getAudioSessionId());
                visualizer.setCaptureSize(captureSize);
                visualizer.setDataCaptureListener(this, Visualizer.getMaxCaptureRate(), false, true);
                visualizer.setEnabled(true);
            } catch (RuntimeException e) {
                // A device that cannot build the Visualizer gets an error whose dismissal finishes
                // the editor; mediaPrepared is still set below.
                ErrorDialog errorDialog = new ErrorDialog(this, () -> {
                    logFirebaseEvent("editor_template_activity_init_visualizer_failed", null);
                    setResult(RESULT_CANCELED, getIntent());
                    finish();
                });
                errorDialog.setMessage(getResources().getString(R.string.your_device_cannot_initialize_visualizer));
                errorDialog.show();
            }
        }

        mediaPrepared = true;
        setupPlaybackUi();
    }

    /**
     * Maps the slider position to a frame. With 11250 ms per frame, 25300 ms gives frame 2, and
     * the 45000 ms end gives 4, which is out of range, so frame 3 stays.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // An interval of zero or less means setupPlaybackUi has not run yet, and dividing by it
        // would fail.
        if (frameIntervalMs <= 0) {
            return;
        }
        int targetFrame = progress / frameIntervalMs;
        // Timer ticks set the time text themselves, so it is updated here only for drags by the
        // user.
        if (fromUser) {
            binding.currentTimeText.setText(DurationFormatter.formatDuration(progress, true));
        }
        if (currentFrameIndex != targetFrame && targetFrame < frameBitmaps.size()) {
            currentFrameIndex = targetFrame;
            renderer.pushFrame((Bitmap) frameBitmaps.get(targetFrame));
        }
    }

    @Override
    public void onStart() {
        // Each start registers the permission listener again before super.onStart, then subscribes
        // to the event bus if needed.
        requestAudioPermission();
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pauses while the thumb is dragged so the timer does not fight the user's position.
        pausePlayback();
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * Moves the player to the released position and builds a timer for the rest; playback stays
     * paused until the play button is pressed.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        mediaPlayer.seekTo(progress);
        startProgressTimer();
    }

    /**
     * Scales a cropped bitmap to the surface size and swaps it into frameBitmaps at the pending
     * index, redrawing if that frame is on screen. selectedPhotos keeps its original entry.
     */
    public final void processCapturedBitmap(Bitmap bitmap) {
        if (bitmap != null && replacingPhotoIndex != -1) {
            List<Bitmap> tempList = new ArrayList<>();
            tempList.add(bitmap);
            new ProcessBitmapsTask(this, surfaceWidth, surfaceHeight) {
                @Override
                public void onPostExecute(List bitmapList) {
                    hideLoading();
                    if (bitmapList.size() > 0) {
                        frameBitmaps.set(replacingPhotoIndex, (Bitmap) bitmapList.get(0));
                        if (currentFrameIndex == replacingPhotoIndex) {
                            renderer.pushFrame((Bitmap) frameBitmaps.get(currentFrameIndex));
                        }
                    } else {
                        showLoadError();
                    }
                    // Cleared in both outcomes so later picks without a menu choice fall into the
                    // load error.
                    replacingPhotoIndex = -1;
                }
            }.execute(tempList);
        } else {
            // A null crop or no pending slot just closes any loading dialog and reports the error.
            hideLoading();
            showLoadError();
        }
    }

    /**
     * Closes the chooser fragment before handing the URI on; the path argument is not used.
     */
    @Override
    public void onImageChosen(Uri uri, String path) {
        clearBackStack();
        onPhotoPicked(uri);
    }

    /**
     * Stays empty because onPrepared requests FFT capture only.
     */
    @Override
    public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
    }

    /**
     * Static, with a weak context reference, so the background work does not keep the activity
     * alive; subclasses supply onPostExecute.
     */
    public abstract static class LoadBitmapTask extends AsyncTask<Integer, Void, Bitmap> {

        public final WeakReference<Context> contextRef;
        public final String imagePath;

        public LoadBitmapTask(Context context, String path) {
            this.contextRef = new WeakReference<>(context);
            this.imagePath = path;
        }

        // size holds the target width and height; the image is fetched at a third of the smaller side
        @Override
        protected Bitmap doInBackground(Integer... size) {
            // A 1080x607 surface gives a minimum of 607, so the image is fetched at 202x202 and
            // then centred into a 1080x607 bitmap. Both Glide caches are skipped, so each call
            // reads the file again.
            int min = size[0] < size[1] ? size[0] : size[1];
            Future<Bitmap> future = Glide.with(contextRef.get())
                    .asBitmap()
                    .load(imagePath)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).override(min / 3, min / 3))
                    .submit();
            try {
                return BitmapUtils.createCenteredBitmap(future.get(), size[0], size[1]);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Letterboxes each non-null bitmap in the first list to the given size; null entries are
     * skipped, so the output can be shorter than the input.
     */
    public abstract static class ProcessBitmapsTask extends AsyncTask<List, Void, List> {

        public final WeakReference<Context> contextRef;
        public final int outWidth;
        public final int outHeight;

        public ProcessBitmapsTask(Context context, int width, int height) {
            this.contextRef = new WeakReference<>(context);
            this.outWidth = width;
            this.outHeight = height;
        }

        @Override
        protected synchronized List doInBackground(List... lists) {
            List<Bitmap> result = new ArrayList<>();
            for (Bitmap original : (List<Bitmap>) lists[0]) {
                if (original != null) {
                    Bitmap processed = BitmapUtils.letterbox(
                            (Context) contextRef.get(),
                            original,
                            outWidth,
                            outHeight
                    );
                    result.add(processed);
                }
            }
            return result;
        }
    }

    /**
     * Blocks on a Glide load for each photo URI in the background, at its full size. A photo that
     * fails is logged and left out, so the result can be shorter than the photo list.
     */
    public abstract static class LoadPhotoBitmapsTask extends AsyncTask<List, Void, List> {
        public final WeakReference<Context> contextRef;

        public LoadPhotoBitmapsTask(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        protected synchronized List doInBackground(List... lists) {
            List<Bitmap> result = new ArrayList<>();
            for (PhotoModel photo : (List<PhotoModel>) lists[0]) {
                try {
                    Bitmap original = Glide.with(contextRef.get())
                            .asBitmap()
                            .load(photo.getDataUri())
                            .submit()
                            .get();
                    result.add(original);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }
    }

    /**
     * Inner so its callbacks can reach the activity's lists. It loads the one picked photo and
     * then hands the bitmap to ReplacePhotoBitmapTask for scaling at the surface size.
     */
    public class ReplacePhotoTask extends LoadPhotoBitmapsTask {

        private final PhotoModel photo;

        public ReplacePhotoTask(Context context, PhotoModel photo) {
            super(context);
            this.photo = photo;
        }

        @Override
        public void onPreExecute() {
            showLoading();
        }

        @Override
        public void onPostExecute(List bitmapList) {
            if (bitmapList.size() > 0) {
                new ReplacePhotoBitmapTask(EditorTemplateActivity.this, surfaceWidth, surfaceHeight).execute(bitmapList);
            } else {
                // A failed load clears the pending slot and the loading dialog before reporting,
                // so the editor returns to its normal state.
                replacingPhotoIndex = -1;
                hideLoading();
                showLoadError();
            }
        }

        /**
         * Writes the scaled bitmap and its PhotoModel into the same index of both lists, refreshes
         * that adapter row and redraws if the frame is on screen.
         */
        public class ReplacePhotoBitmapTask extends ProcessBitmapsTask {

            public ReplacePhotoBitmapTask(Context context, int width, int height) {
                super(context, width, height);
            }

            @Override
            public void onPostExecute(List bitmapList) {
                if (bitmapList.size() > 0) {
                    try {
                        frameBitmaps.set(replacingPhotoIndex, (Bitmap) bitmapList.get(0));
                        selectedPhotos.set(replacingPhotoIndex, photo);
                        photoAdapter.notifyItemChanged(replacingPhotoIndex);
                        if (currentFrameIndex == replacingPhotoIndex) {
                            renderer.pushFrame(
                                    (Bitmap) frameBitmaps.get(currentFrameIndex));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showLoadError();
                    }
                } else {
                    showLoadError();
                }

                // Reached on every path, so a finished replace always clears the slot and the
                // loading dialog.
                replacingPhotoIndex = -1;
                hideLoading();

            }
        }
    }

    /**
     * Pauses playback and shows loading, then writes every frame bitmap to cache files in the
     * background. After the interstitial it starts the export screen with those file paths.
     */
    public class ExportPrepareTask extends AsyncTask<Void, Void, ArrayList> {

        private final AspectRatios.QualityLevel quality;

        public ExportPrepareTask(AspectRatios.QualityLevel quality) {
            this.quality = quality;
        }

        @Override
        public void onPreExecute() {
            showLoading();
            pausePlayback();
        }

        @Override
        public ArrayList doInBackground(Void... voids) {
            return BitmapUtils.saveBitmapsToCache(EditorTemplateActivity.this, frameBitmaps);
        }

        @Override
        public void onPostExecute(ArrayList exportFramePaths) {
            hideLoading();
            // The counter is reset with 8000 here, compared with 5000 after a music change, before
            // the ad is requested.
            resetInterstitialCounter(8000L);
            showInterstitialAd(new ExportPrepareCallback(exportFramePaths));
        }

        /**
         * Holds the cached frame paths until the ad finishes. Export starts whether or not the ad
         * was shown; only a shown ad is recorded with markShown.
         */
        public class ExportPrepareCallback implements InterstitialAdManager.InterstitialAdCallback {

            private final ArrayList list;

            public ExportPrepareCallback(ArrayList list) {
                this.list = list;
            }

            @Override
            public void onResult(boolean success) {
                if (success) {
                    InterstitialAdManager.markShown();
                }
                startExportActivity(quality, list);

            }
        }
    }

}
