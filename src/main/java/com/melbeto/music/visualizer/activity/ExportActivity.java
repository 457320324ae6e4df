/*
 * Renders an audio-driven video from a music file and images, merges it with the music, then
 * offers playback, sharing, saving and rating. setupViews starts background loads for a thumbnail
 * overlay, an optional watermark and the background images, each counting down renderLatch; a
 * waiting thread then calls startRender, which starts recording and a decode thread that plays the
 * music muted and feeds a spectrum to the renderer. End of stream calls stopRender(true), letting
 * onFinished run an FFmpegKit merge whose outcome the nested classes post back through handler.
 * videoCreated and videoPath survive recreation, so the finished video is shown instead of
 * rendering again.
 */
package com.melbeto.music.visualizer.activity;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.SessionState;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import renderer.AudioSource;
import renderer.TextureRenderer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melbeto.music.visualizer.base.BaseActivity;
import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.shader.ShaderModel;
import com.melbeto.music.visualizer.utils.AudioSampleUtils;
import com.melbeto.music.visualizer.utils.BitmapUtils;
import com.melbeto.music.visualizer.utils.DurationFormatter;
import com.melbeto.music.visualizer.utils.FfmpegUtils;
import com.melbeto.music.visualizer.utils.FormatUtils;
import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;
import com.melbeto.music.visualizer.utils.StorageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.facebook.shimmer.ShimmerFrameLayout;

import ads.interstitial.InterstitialAdManager;
import x0.NativeAdViewFactory;
import app.ads.AdFlowScript;
import app.ads.AdRemoteConfig;
import app.databinding.AbstractMainScreenBinding;
import app.ui.dialog.ErrorDialog;
import app.ui.dialog.RateDialog;
import app.ui.dialog.SaveGalleryDialog;
import app.ui.dialog.StopRenderDialog;
import app.media.VideoSaver;
import app.permissions.PermissionChecks;
import app.permissions.PermissionRequester;
import ratio.AspectRatios;
import es.dmoral.toasty.Toasty;
import app.util.AppLog;
import app.util.IntentUtils;
import app.util.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * As the renderer's RecordCallback, the activity receives onCancel and onFinished when recording
 * ends; both act only when renderStopped is true.
 */
public class ExportActivity extends BaseActivity<AbstractMainScreenBinding> implements TextureRenderer.RecordCallback {
    /**
     * Set only once the merged file exists (RenderCompleteRunnable) or when restored from saved
     * state; play, share and save all read it.
     */
    public String videoPath;
    /**
     * videoWidth and videoHeight come from the texture view's first layout. frameIndex points into
     * frameBitmaps, and frameIntervalMs is the duration split evenly over the loaded images.
     */
    public int videoWidth, videoHeight, frameIndex = 0, frameIntervalMs;
    /**
     * Both are handled as milliseconds: progressRunnable takes 1000 off remainingTime on each
     * one-second tick, and the bar's maximum is duration.
     */
    public long duration, remainingTime;
    /**
     * rendering is true from startRender until the first stopRender. renderStopped records whether
     * that stop came from end of stream, and the decode loop reads paused on every pass.
     */
    public boolean rendering, renderStopped, paused = false, videoCreated = false;
    /**
     * Created with the constructing thread's Looper, so everything posted here runs on the UI
     * thread, including results coming from FFmpegKit callbacks.
     */
    public final Handler handler = new Handler();
    public Runnable progressRunnable, frameSwitchRunnable, decodeRunnable;
    public AudioTrack audioTrack;
    public Thread renderThread;
    public String musicPath, watermarkPath, thumbPath;
    public float watermarkPercent;
    public List<Bitmap> frameBitmaps;
    public TextureRenderer renderer;
    public AspectRatios.QualityLevel quality;
    /**
     * Counts one for the thumbnail, one for the background images and one more when a watermark is
     * given; the render thread waits for it to reach zero.
     */
    public CountDownLatch renderLatch;
    public final PermissionRequester permissionHelper = new PermissionRequester();

    /**
     * requestIdA goes with the primary banner slot and requestIdB with the secondary slot;
     * onDestroy logs both.
     */
    public final String requestIdA = FormatUtils.generateUniqueId();
    public final String requestIdB = FormatUtils.generateUniqueId();

    @Override
    public String[] getInterstitialAdIds() {
        return new String[]{
                "ca-app-pub-0000000000000000/0000000001",
                "ca-app-pub-0000000000000000/0000000002"};
    }

    @Override
    public String[] getNativeAdIds() {
        return new String[]{
                "ca-app-pub-0000000000000000/0000000003",
                "ca-app-pub-0000000000000000/0000000004"};
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_export;
    }

    /**
     * Runs in one of two modes. If a finished video was restored, it only shows the result.
     * Otherwise it reads the extras, sizes the view, starts the asset loads, builds the progress,
     * frame-switch and decode runnables, and starts a thread that begins rendering once every
     * asset is ready.
     */
    @Override
    public void setupViews() {
        if (SharedPreferencesUtils.isRateApp(this)) {
            binding.rateAppBinding.getRoot().setVisibility(View.GONE);
        } else {
            binding.rateAppBinding.getRoot().setVisibility(View.VISIBLE);
        }

        // The early return also skips the banner and the start event at the end, so those run only
        // for a fresh render.
        if (videoCreated && !videoPath.isEmpty()) {
            binding.textViewThree.setText(videoPath);
            if (!isDestroyed() && !isFinishing()) {
                Glide.with(this).load(videoPath).into(binding.imageViewFour);
            }
            showResultAndRate();
            return;
        } else {
            // Keeps the display awake for the whole render; RenderCompleteRunnable clears the
            // flag.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Lấy dữ liệu từ Intent
            ShaderModel shaderModel = (ShaderModel) getIntent().getSerializableExtra("extra_shader");
            musicPath = getIntent().getStringExtra("extra_music_path");
            AspectRatios.AspectRatio ratio = AspectRatios.AspectRatio.valueOf(getIntent().getStringExtra("extra_ratio"));
            quality = AspectRatios.QualityLevel.valueOf(getIntent().getStringExtra("extra_quality"));
            watermarkPath = getIntent().getStringExtra("extra_watermark_image_path");
            watermarkPercent = getIntent().getFloatExtra("extra_watermark_percent_id", 0.15f);
            thumbPath = getIntent().getStringExtra("extra_thumb_image_path");
            ArrayList<String> selectedImages = getIntent().getStringArrayListExtra("extra_background_list");

            // With no watermark the count is 2 (thumbnail and backgrounds); with one it is 3. The
            // watermark path must be non-null here.
            renderLatch = new CountDownLatch(watermarkPath.isEmpty() ? 2 : 3);
            duration = remainingTime = StorageUtils.getVideoDuration(new File(musicPath));
            binding.progressBar.setMax((int) duration);
            binding.progressBar.setProgress(0);
            binding.textViewOne.setText(getResources().getString(R.string.rendering_video));
            binding.textViewTwo.setText(getString(R.string.estimate_time_remaining, DurationFormatter.formatDuration(remainingTime, true)));
            // Counts down once a second. With duration 5500, the ticks leave 4500, 3500, 2500,
            // 1500, 500; the sixth tick gives -500, so the bar is set to full, the label shows
            // zero and the runnable stops rescheduling itself.
            progressRunnable = new Runnable() {
                @Override
                public void run() {
                    remainingTime -= 1000;
                    if (remainingTime >= 0) {
                        // Cập nhật progress
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            binding.progressBar.setProgress((int) (duration - remainingTime), true);
                        } else {
                            binding.progressBar.setProgress((int) (duration - remainingTime));
                        }
                        // Cập nhật lại giao diện của text view 2
                        binding.textViewTwo.setText(getString(R.string.estimate_time_remaining, DurationFormatter.formatDuration(remainingTime, true)));
                        // Chờ 1 giây rồi bắt đầu update progress tiếp
                        handler.postDelayed(this, 1000);
                    } else {
                        // Cập nhật progress
                        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                            binding.progressBar.setProgress((int) (duration), true);
                        } else {
                            binding.progressBar.setProgress((int) (duration));
                        }
                        // Cập nhật lại giao diện của text view 2
                        binding.textViewTwo.setText(getString(R.string.estimate_time_remaining, DurationFormatter.formatDuration(0, true)));
                    }
                }
            };

            // Mirroring stays on for the preview; startRender turns it off before recording
            // begins.
            renderer = new TextureRenderer(this, 512, true);
            shaderModel.setWatermark(!watermarkPath.isEmpty());
            renderer.setImagePath(shaderModel.join());
            renderer.setMirror(true);
            renderer.setListener(this);
            binding.textureView.setSurfaceTextureListener(renderer);

            // The thumbnail and watermark are scaled to the view's real pixel size, which is known
            // only after layout. applyLayoutForRatio triggers that layout, and this listener
            // removes itself so the assets load only once.
            binding.textureView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    videoWidth = view.getWidth();
                    videoHeight = view.getHeight();

                    // The renderer is told the new size directly, without a SurfaceTexture, so its
                    // output matches the laid-out view.
                    renderer.onSurfaceTextureSizeChanged(null, videoWidth, videoHeight);

                    // Setup thumb
                    new AsyncTask<Void, Void, Bitmap>() {
                        @Override
                        protected Bitmap doInBackground(Void... voids) {
                            // The thumbnail is cropped square at a third of the shorter side. For
                            // a 1080x1920 view, size is 1080 and the crop is 360x360, then it is
                            // centered on a 1080x1920 bitmap.
                            int size = (videoWidth < videoHeight) ? videoWidth : videoHeight;
                            Bitmap source = null;
                            RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(ExportActivity.this).asBitmap()
                                    .load(thumbPath);
                            BaseRequestOptions<?> requestOptions = new RequestOptions()
                                    .override(size / 3, size / 3);
                            Future<Bitmap> futureTarget = bitmapRequestBuilder.apply(requestOptions).centerCrop().submit();
                            try {
                                // get() blocks until Glide delivers the bitmap, which is
                                // acceptable here because doInBackground runs off the UI thread.
                                source = futureTarget.get();
                                return BitmapUtils.createCenteredBitmap(source, videoWidth, videoHeight);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            // Set overlay
                            if (bitmap != null) {
                                renderer.setOverlay(bitmap);
                            }
                            // The latch counts down even when the thumbnail failed and is null, so
                            // a missing thumbnail never stops rendering from starting.
                            renderLatch.countDown();
                        }
                    }.execute();

                    // Setup watermark
                    if (!watermarkPath.isEmpty()) {
                        // Started only when a watermark path is given, which matches the extra
                        // count in renderLatch.
                        new AsyncTask<Void, Void, Bitmap>() {
                            @Override
                            protected Bitmap doInBackground(Void... voids) {
                                return BitmapUtils.loadScaledImage(ExportActivity.this,
                                        watermarkPath, watermarkPercent, videoWidth, videoHeight);
                            }

                            @Override
                            protected void onPostExecute(Bitmap bitmap) {
                                // Set watermark
                                if (bitmap != null) {
                                    renderer.setWatermark(bitmap);
                                }
                                // The count-down happens whether or not the watermark decoded, for
                                // the same reason as the thumbnail.
                                renderLatch.countDown();
                            }
                        }.execute();
                    }

                    binding.textureView.removeOnLayoutChangeListener(this);
                }
            });

            // Lấy ảnh nền
            new AsyncTask<Void, Void, Void>() {
                // Images load in selection order. Any that fail are skipped, so frameBitmaps can
                // be shorter than the selection, or empty.
                @Override
                protected Void doInBackground(Void... voids) {
                    frameBitmaps = new ArrayList<>();
                    for (String filePath : selectedImages) {
                        File file = new File(filePath);
                        Future<Bitmap> futureTarget = Glide.with(ExportActivity.this)
                                .asBitmap()
                                .load(file.getPath())
                                .submit();
                        try {
                            frameBitmaps.add(futureTarget.get());
                        } catch (Exception e) {
                            e.fillInStackTrace();
                        }
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void data) {
                    try {
                        // Example: 60000 ms over 4 images gives 15000 ms each. With no images, the
                        // division by zero throws and the interval becomes the whole duration.
                        frameIntervalMs = (int) (duration / frameBitmaps.size());
                    } catch (ArithmeticException e) {
                        e.fillInStackTrace();
                        frameIntervalMs = (int) duration;
                    }

                    // The first image is shown right away at frameIndex 0; frameSwitchRunnable
                    // moves on from there.
                    if (frameBitmaps != null && frameBitmaps.size() > 0) {
                        renderer.pushFrame(frameBitmaps.get(frameIndex));
                    }

                    // With 4 images it shows indices 1, 2 and 3, and stops rescheduling after 3
                    // because 3 < 3 is false. With one image or none it does nothing.
                    frameSwitchRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (frameBitmaps.size() > 1) {
                                frameIndex++;
                                try {
                                    renderer.pushFrame(frameBitmaps.get(frameIndex));
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                                if (frameIndex < frameBitmaps.size() - 1) {
                                    handler.postDelayed(this, frameIntervalMs);
                                }
                            }
                        }
                    };
                    // Counted down only after frameSwitchRunnable exists, because startRender
                    // posts it.
                    renderLatch.countDown();
                }
            }.execute();

            // Sets the view size and the bitrate; the resulting layout fires the listener above.
            applyLayoutForRatio(ratio);
            // The decoded samples are written as stereo 16-bit PCM, and the decode loop sets the
            // playback rate from each frame's duration. The buffer is the smallest one the
            // platform allows for that format.
            int bufferSize = AudioTrack.getMinBufferSize(44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT);
            // MODE_STREAM writes block until the track takes the data, so the decode loop is paced
            // by playback in roughly real time, which keeps the spectrum in step with the
            // one-second progress ticks.
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
            // The track only paces the loop and stays silent; the merge step adds the audible
            // music from musicPath.
            audioTrack.setVolume(0f);
            Decoder decoder = new Decoder();

            decodeRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        FileInputStream is = new FileInputStream(musicPath);
                        Bitstream bitstream = new Bitstream(is);

                        Header header = bitstream.readFrame();
                        while (true) {
                            // While paused, the loop keeps checking the flag without decoding or
                            // writing, so the audio and the spectrum stop where they were.
                            if (paused) continue;
                            SampleBuffer output = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                            short[] samples = output.getBuffer();
                            // The rate is the frame's per-channel sample count over its duration.
                            // For a stereo frame of 1152 samples per channel, samples.length is
                            // 2304, so 1152 * 1000 / 26.122 ms is about 44100 Hz.
                            audioTrack.setPlaybackRate(Math.round(samples.length / 2 * 1000f / header.ms_per_frame()));
                            audioTrack.write(samples, 0, samples.length);

                            // The spectrum of each decoded frame is handed to the renderer as a
                            // new AudioSource, so what is drawn follows the audio being written.
                            byte[] fftData = AudioSampleUtils.shortsToBytes(samples);
                            fftData = AudioSampleUtils.computeSpectrum(fftData);
                            AudioSource audioSource = new AudioSource(fftData, 0, fftData.length / 2);
                            renderer.setAudioSource(audioSource);

                            // The current frame must be closed before the next readFrame, or the
                            // bitstream would not move forward.
                            bitstream.closeFrame();
                            header = bitstream.readFrame();
                            // End of stream is the only path that calls stopRender(true), which
                            // lets onFinished go on to merge audio and video. This holds for a
                            // paused stream as well.
                            if (header == null) {
                                stopRender(true);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.fillInStackTrace();
                        // This runs on the render thread, which has no Looper, so the toast is
                        // shown on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toasty.normal(ExportActivity.this, getResources().getString(R.string.error_when_rendering_video_please_try_again)).show();
                            }
                        });
                        // Stopping with false leaves renderStopped false, so onFinished and
                        // onCancel return early and no merge is attempted.
                        stopRender(false);
                    }
                }
            };

            // The wait runs on its own thread so the UI thread is never blocked; startRender
            // therefore runs on this thread, not on the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        renderLatch.await();
                        startRender();
                    } catch (InterruptedException e) {
                        e.fillInStackTrace();
                    }
                }
            }).start();
        }

        // The top banner appears only for the CTR_SPAM ad flow; otherwise its card is hidden.
        if (AdRemoteConfig.getInstance().getAdFlowScript() == AdFlowScript.CTR_SPAM) {
            loadBannerAdInto(binding.cardViewPrimary, binding.shimmerPrimary, requestIdA);
        } else {
            binding.cardViewPrimary.setVisibility(View.GONE);
        }

        logFirebaseEvent("export_activity_on_start", null);
    }

    /**
     * Every clickable view uses this activity as its listener, and onClick tells them apart by
     * identity.
     */
    @Override
    public void setupData() {
        Glide.with(this).load(R.drawable.ic_share_youtube).into((ImageView) this.findViewById(R.id.imv_activity_export__youtubeIcon));
        Glide.with(this).load(R.drawable.ic_share_facebook).into((ImageView) this.findViewById(R.id.imv_activity_export__facebookIcon));
        Glide.with(this).load(R.drawable.ic_share_tiktok).into((ImageView) this.findViewById(R.id.imv_activity_export__tiktokIcon));
        Glide.with(this).load(R.drawable.ic_share_instagram).into((ImageView) this.findViewById(R.id.imv_activity_export__instagramIcon));

        binding.imageButtonOne.setOnClickListener(this);
        binding.imageButtonTwo.setOnClickListener(this);
        binding.imageButtonThree.setOnClickListener(this);
        binding.imageViewFour.setOnClickListener(this);
        binding.textViewThree.setOnClickListener(this);
        binding.linearLayoutTwo.setOnClickListener(this);
        binding.linearLayoutSix.setOnClickListener(this);
        binding.linearLayoutThree.setOnClickListener(this);
        binding.linearLayoutFive.setOnClickListener(this);
        binding.linearLayoutFour.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);
        binding.rateAppBinding.getRoot().setOnClickListener(this);
    }

    /**
     * Acts only after an end-of-stream stop. runOnUiThread lets the renderer call this from any
     * thread.
     */
    @Override
    public void onCancel() {
        if (!renderStopped) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.textViewOne.setText(getResources().getString(R.string.loading_please_wait));
                binding.textViewTwo.setText("00:00");
            }
        });
    }

    /**
     * Starts the merge only when recording ended at end of stream. The recorded file and musicPath
     * are combined into a timestamped mp4 under the Exported folder of the app files directory.
     */
    @Override
    public void onFinished(String fileToCombine) {
        if (!renderStopped) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.textViewOne.setText(getResources().getString(R.string.mixing_audio_with_video));
                binding.textViewTwo.setText("");
                binding.progressBar.setMax(100);
                binding.progressBar.setProgress(0);
            }
        });

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String currentTimestamp = dateFormat.format(new Date());
        File outputFile = new File(StorageUtils.getFilesDirPath(ExportActivity.this), "/Exported/Vizik_video_" + currentTimestamp + ".mp4");

        // FFmpegKit runs the merge asynchronously. Completion goes to FfmpegRenderListener, logs
        // go to AppLog, and statistics drive the progress bar.
        FFmpegKit.executeWithArgumentsAsync(FfmpegUtils.buildMergeCommand(
                fileToCombine,
                musicPath,
                outputFile.getPath()
        ), new FfmpegRenderListener(this, outputFile), new LogCallback() {
            @Override
            public void apply(Log messages) {
                AppLog.logInfo(messages.getMessage());
            }
        }, new StatisticsCallback() {
            @Override
            public void apply(Statistics statistics) {
                // Percent is elapsed time * 100 / duration, rounded half up. Example: 15000 ms of
                // a 60000 ms track gives 25.
                BigDecimal durationBig = new BigDecimal(statistics.getTime());
                BigDecimal finalDurationBig = new BigDecimal(100);
                BigDecimal audioDurationBig = new BigDecimal(duration);
                BigDecimal percentage = durationBig.multiply(finalDurationBig).divide(audioDurationBig, 0, RoundingMode.HALF_UP);
                int percent = percentage.intValue();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cập nhật progress cho quá trình combine
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            binding.progressBar.setProgress(percent, true);
                        } else {
                            binding.progressBar.setProgress(percent);
                        }

                        // The label changes only on an exact 100, which HALF_UP rounding gives
                        // from 99.5% on.
                        if (percent == 100) {
                            binding.textViewOne.setText(R.string.completed);
                        }
                    }
                });
            }
        });
    }

    /**
     * While rendering, Back goes through the stop-confirmation dialog by simulating a click on the
     * stop button.
     */
    @Override
    public void onBackPressed() {
        if (rendering) {
            binding.imageButtonThree.performClick();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.imageButtonThree) {
            logFirebaseEvent("export_activity_click_stop_render", null);
            // Confirming stops with false, so no merge follows, and then closes the screen.
            StopRenderDialog stopRenderDialog = new StopRenderDialog(this, new StopRenderDialog.StopRenderListener() {
                @Override
                public void onStop() {
                    logFirebaseEvent("export_activity_confirm_stop_render", null);
                    stopRender(false);
                    finish();
                }
            });
            stopRenderDialog.show();
        } else if (v == binding.imageButtonOne) {
            logFirebaseEvent("export_activity_click_back", null);
            finish();
        } else if (v == binding.imageButtonTwo) {
            logFirebaseEvent("export_activity_click_home", null);
            goHome();
        } else if (v == binding.imageViewFour || v == binding.textViewThree) {
            logFirebaseEvent("export_activity_click_play_video", null);
            try {
                IntentUtils.playVideo(ExportActivity.this, videoPath);
            } catch (Exception e) {
                e.fillInStackTrace();
                Toasty.normal(this, getResources().getString(R.string.error_when_play_video)).show();
            }
        } else if (v == binding.linearLayoutTwo) {
            logFirebaseEvent("export_activity_click_share_facebook", null);
            // Each share row sends the video to one app package; the more row uses a general
            // share.
            StorageUtils.shareVideoToPackage(this, videoPath, "com.facebook.katana");
        } else if (v == binding.linearLayoutThree) {
            logFirebaseEvent("export_activity_click_share_insta", null);
            StorageUtils.shareVideoToPackage(this, videoPath, "com.instagram.android");
        } else if (v == binding.linearLayoutFive) {
            logFirebaseEvent("export_activity_click_share_tiktok", null);
            StorageUtils.shareVideoToPackage(this, videoPath, "com.zhiliaoapp.musically");
        } else if (v == binding.linearLayoutSix) {
            logFirebaseEvent("export_activity_click_share_youtube", null);
            StorageUtils.shareVideoToPackage(this, videoPath, "com.google.android.youtube");
        } else if (v == binding.linearLayoutFour) {
            logFirebaseEvent("export_activity_click_share_more", null);
            StorageUtils.shareVideo(this, videoPath, true);
        } else if (v == binding.rateAppBinding.getRoot()) {
            logFirebaseEvent("export_activity_click_rate_app", null);
            // The rate row opens the rating dialog until the app has been rated, and the store
            // listing after that.
            if (!SharedPreferencesUtils.isRateApp(this)) {
                RateDialog rateDialog = new RateDialog(this);
                rateDialog.show();
            } else {
                StorageUtils.openStoreListing(this, "com.melbeto.music.visualizer.maker");
            }
        } else if (v == binding.actionButton) {
            // Saving needs legacy storage permission. Without it a request is made, and the
            // launcher registered in onStart calls shareVideo when permission is granted.
            if (PermissionChecks.Checks.isLegacyStorageGranted(this)) {
                shareVideo(videoPath);
            } else {
                permissionHelper.requestLegacyStoragePermissions();
            }
        }
    }

    /**
     * Tạo dialog để lưu xong video và tiếp tục xử lý
     *
     * @param videoUri Video URI
     */
    public final SaveGalleryDialog createVideoPlayerDialog(Uri videoUri) {
        // Builds the dialog shown after a save; its save action opens the saved Uri in any video
        // viewer, with read permission granted, and shows a toast if none exists.
        SaveGalleryDialog saveGalleryDialog = new SaveGalleryDialog(this);
        saveGalleryDialog.setListener(new SaveGalleryDialog.SaveGalleryListener() {
            @Override
            public void onSave() {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(videoUri, "video/*");
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toasty.normal(ExportActivity.this, getResources().getString(R.string.error_when_play_video)).show();
                }
            }
        });
        return saveGalleryDialog;
    }

    /**
     * Quay về màn hình chính
     */
    public final void goHome() {
        // CLEAR_TOP with SINGLE_TOP brings back the existing main screen and removes the screens
        // above it; the action tells it the user came from export.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setAction("action_export_to_home");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * The result state is restored before super.onCreate, so any setup the base class runs from
     * there already sees it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            videoCreated = savedInstanceState.getBoolean("video_created");
            videoPath = savedInstanceState.getString("video_path", "");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Logs the ad events for both slots before the base class tears down.
     */
    @Override
    public void onDestroy() {
        logAdEvent(requestIdA);
        logAdEvent(requestIdB);
        super.onDestroy();
    }

    /**
     * Pausing an active render here matches onResume, which resumes only when paused is set.
     */
    @Override
    public void onPause() {
        if (rendering) {
            pauseRender();
        }
        super.onPause();
    }

    /**
     * Reads the same keys that onSaveInstanceState writes, with an empty path as the default.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        videoCreated = savedInstanceState.getBoolean("video_created", false);
        videoPath = savedInstanceState.getString("video_path", "");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rendering && paused) {
            resumeRender();
        }
    }

    /**
     * Only the finished-video state is saved; an unfinished render is not resumable after
     * recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("video_created", videoCreated);
        outState.putString("video_path", videoPath);
        super.onSaveInstanceState(outState);
    }

    /**
     * The permission launcher is registered before super.onStart on each start.
     */
    @Override
    public void onStart() {
        requestStoragePermission();
        super.onStart();
    }

    /**
     * hiển thị dialog báo lỗi render
     */
    public final void showRenderErrorDialog() {
        // Both paths end the activity: through the dialog's dismissal when it is still alive, or
        // at once otherwise.
        if (!isDestroyed() && !isFinishing()) {
            ErrorDialog errorDialog = new ErrorDialog(this, new ErrorDialog.OnErrorDismissListener() {
                @Override
                public void onDismiss() {
                    finish();
                }
            });
            errorDialog.setMessage(getResources().getString(R.string.error_when_rendering_video_please_try_again));
            errorDialog.show();
        } else {
            finish();
        }
    }

    /**
     * Pause render
     */
    public void pauseRender() {
        // Stops recording and audio, and removes the pending frame and progress runnables.
        // remainingTime and frameIndex keep their values for resumeRender.
        logFirebaseEvent("export_activity_pause_render", null);
        paused = true;
        renderer.setRecording(false);
        audioTrack.pause();
        handler.removeCallbacks(frameSwitchRunnable);
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * Resume render
     */
    public void resumeRender() {
        // Restarts from the saved remainingTime and frameIndex. The next image switch waits a full
        // frameIntervalMs, not what was left of it before the pause.
        paused = false;
        binding.textViewOne.setText(getResources().getString(R.string.rendering_video));
        binding.textViewTwo.setText(getResources().getString(R.string.estimate_time_remaining, DurationFormatter.formatDuration(remainingTime, true)));
        handler.postDelayed(progressRunnable, 1000);
        handler.postDelayed(frameSwitchRunnable, frameIntervalMs);
        audioTrack.play();
        renderer.setRecording(true);
    }

    /**
     * Đăng ký xử lý kết quả quyền lưu trữ
     */
    private void requestStoragePermission() {
        // The callbacks cover denial (toast and open settings), a required rationale (toast only)
        // and a grant, which goes on to save the video.
        permissionHelper.registerLegacyStoragePermissionLauncher(this, new PermissionRequester.PermissionListener() {
            @Override
            public void onDenied() {
                ToastUtils.show(getString(R.string.you_need_to_grant_storage_permission_for_the_app_to_work));
                permissionHelper.openLegacyStorageSettings(ExportActivity.this);
            }

            @Override
            public void onRationaleRequired() {
                ToastUtils.show(getString(R.string.you_need_to_grant_storage_permission_for_the_app_to_work));
            }

            @Override
            public void onGranted() {
                shareVideo(videoPath);
            }
        });
    }

    /**
     * Bắt đầu render
     */
    public final void startRender() {
        // rendering is set first so stopRender can act. The progress tick and the first image
        // switch are scheduled before audio and recording start, and the decode thread starts
        // last, once the track is playing.
        rendering = true;
        renderer.setMirror(false);
        handler.postDelayed(progressRunnable, 1000);
        handler.postDelayed(frameSwitchRunnable, frameIntervalMs);
        audioTrack.play();
        renderer.setRecording(true);
        renderThread = new Thread(decodeRunnable);
        renderThread.start();
    }

    /**
     * Dừng render
     */
    public final void stopRender(boolean haveMusicInstance) {
        // Only the first call acts; later ones return at the rendering check, so the end-of-stream
        // and user-stop paths never both run. haveMusicInstance is true only from end of stream.
        if (!rendering) return;
        rendering = false;
        renderStopped = haveMusicInstance;

        renderer.stopRecording();

        if (audioTrack != null) {
            // Released rather than paused, so this track cannot play again.
            audioTrack.release();
        }

        if (renderThread != null && renderThread.isAlive()) {
            renderThread.interrupt();
        }

        handler.removeCallbacks(frameSwitchRunnable);
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * Sao chép video vào thư mục lưu trữ
     *
     * @param videoPath Đường dẫn của video
     */
    public final void shareVideo(String videoPath) {
        // Saving needs both a path and a finished video. The button is disabled during the save
        // and made available again on failure, while success hides it and shows the saved-video
        // dialog.
        if (videoPath != null && videoCreated) {
            binding.actionButton.setEnabled(false);
            File folder = new File(AspectRatios.directory);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File videoFile = new File(videoPath);
            // The copy keeps the source file's name inside AspectRatios.directory.
            File privateVideoFile = new File(folder.getAbsolutePath(), videoFile.getName());

            VideoSaver.INSTANCE.saveVideoFile(ExportActivity.this, videoFile, privateVideoFile, new Function1<Uri, Unit>() {
                @Override
                public Unit invoke(Uri uri) {
                    if (uri != null) {
                        binding.actionButton.setVisibility(View.INVISIBLE);
                        createVideoPlayerDialog(uri).show();
                    } else {
                        binding.actionButton.setVisibility(View.VISIBLE);
                        binding.actionButton.setEnabled(true);
                        Toasty.normal(ExportActivity.this, getResources().getString(R.string.an_error_occured_please_try_again_later)).show();
                    }
                    return null;
                }
            });
        } else {
            Toasty.normal(ExportActivity.this, getResources().getString(R.string.an_error_occured_please_try_again_later)).show();
        }
    }

    /**
     * Hiển thị kết quả video sau khi render và yêu cầu rating
     */
    public final void showResultAndRate() {
        // The rating dialog is shown only if the app has not been rated and the activity is still
        // alive.
        binding.scrollView.setVisibility(View.VISIBLE);
        if (!SharedPreferencesUtils.isRateApp(ExportActivity.this) && !isDestroyed() && !isFinishing()) {
            RateDialog rateDialog = new RateDialog(ExportActivity.this);
            rateDialog.show();
        }
    }

    /**
     * Set layout và bit rate theo tỉ lệ và chất lượng
     */
    private void applyLayoutForRatio(AspectRatios.AspectRatio ratio) {
        // Quality sets the scale and bitrate, and the ratio sets the base size. Example: MEDIUM
        // with SIZE_9_16 gives 810x1440 at 6,000,000 bps, and the default level with SIZE_1_1
        // gives 360x360 at 2,400,000. A ratio not listed keeps the current size.
        float layoutScale;
        int videoBitRate;
        switch (quality) {
            case HIGH:
                layoutScale = 1.0f;
                videoBitRate = 8 * 1000 * 1000;
                break;
            case MEDIUM:
                layoutScale = 0.75f;
                videoBitRate = 6 * 1000 * 1000;
                break;
            case NORMAL:
                layoutScale = 0.5f;
                videoBitRate = 4_800_000;
                break;
            default:
                layoutScale = 0.25f;
                videoBitRate = 2_400_000;
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.textureView.getLayoutParams();
        switch (ratio) {
            case SIZE_9_16:
                layoutParams.height = (int) (1920 * layoutScale);
                layoutParams.width = (int) (1080 * layoutScale);
                break;
            case SIZE_16_9:
                layoutParams.width = (int) (1920 * layoutScale);
                layoutParams.height = (int) (1080 * layoutScale);
                break;
            case SIZE_3_4:
                layoutParams.height = (int) (1920 * layoutScale);
                layoutParams.width = (int) (1440 * layoutScale);
                break;
            case SIZE_4_3:
                layoutParams.width = (int) (1920 * layoutScale);
                layoutParams.height = (int) (1440 * layoutScale);
                break;
            case SIZE_1_1:
                layoutParams.width = (int) (1440 * layoutScale);
                layoutParams.height = (int) (1440 * layoutScale);
                break;
        }
        renderer.setBitRate(videoBitRate);
        binding.textureView.setLayoutParams(layoutParams);
        binding.textureView.requestLayout();
    }

    /**
     * The container's first child must be a LinearLayout that holds the ad view. While the ad
     * loads, the shimmer is stopped and hidden and the container is shown; once loaded, the
     * container is set to GONE.
     */
    public final void loadBannerAdInto(final ViewGroup container, final ShimmerFrameLayout shimmerLayout, String requestId) {
        LinearLayout mediaAdContainer = (LinearLayout) container.getChildAt(0);
        showNativeAd(mediaAdContainer, NativeAdViewFactory.inflate(this), requestId, new BaseFragment.AdLoadCallback() {
            @Override
            public void onAdLoading() {
                container.setVisibility(View.VISIBLE);
                shimmerLayout.stopShimmer();
                shimmerLayout.hideShimmer();
                shimmerLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailed() {
            }
        });
    }

    /**
     * Callback hoàn thành render video pha trộn âm thanh
     */
    public static class FfmpegRenderListener implements FFmpegSessionCompleteCallback {
        /**
         * Static, with explicit references to the activity and the output file. Results are posted
         * through handler because FFmpegKit calls back off the UI thread.
         */
        private final ExportActivity activity;
        private final File outputFile;

        public FfmpegRenderListener(final ExportActivity activity, final File outputFile) {
            this.activity = activity;
            this.outputFile = outputFile;
        }

        /**
         * Only COMPLETED and FAILED are handled; any other final state leaves the screen as it is.
         */
        @Override
        public void apply(final FFmpegSession ffmpegSession) {
            if (ffmpegSession.getState() == SessionState.COMPLETED) {
                activity.handler.post(new RenderCompleteRunnable(FfmpegRenderListener.this));
            } else if (ffmpegSession.getState() == SessionState.FAILED) {
                activity.logFirebaseEvent("export_activity_ffmpeg_failed", null);
                activity.handler.post(new RenderFailedRunnable(FfmpegRenderListener.this));
            }
        }
    }

    /**
     * Runs on the UI thread after a successful merge and the file check below. It loads the second
     * banner, records the result, stops keeping the screen on, scans the file into the media
     * store, then shows either an interstitial or the result.
     */
    public static class RenderCompleteRunnable implements Runnable {
        private final FfmpegRenderListener listener;

        public RenderCompleteRunnable(final FfmpegRenderListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            ExportActivity activity = listener.activity;

            activity.loadBannerAdInto(activity.binding.cardViewSecondary, activity.binding.shimmerSecondary, activity.requestIdB);

            // Kiểm tra lỗi và thông báo
            if (!listener.outputFile.exists()) {
                // A completed session that wrote no file is still treated as a failure.
                activity.showRenderErrorDialog();
                return;
            }

            // Hiển thị kết quả
            activity.videoPath = listener.outputFile.getPath();
            activity.videoCreated = true;
            activity.binding.textViewThree.setText(activity.getResources().getString(R.string.you_can_save_video_to_your_gallery_or_share_it_with_your_friends));

            if (!activity.isDestroyed() && !activity.isFinishing()) {
                Glide.with(activity).load(activity.videoPath).into(activity.binding.imageViewFour);
            }

            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            IntentUtils.scanFile(activity, activity.videoPath);

            if (AdRemoteConfig.getInstance().getAdFlowScript() == AdFlowScript.CTR_SPAM) {
                // Under CTR_SPAM the result is shown only after the interstitial closes, through
                // AdClosedCallback.
                activity.resetInterstitialCounter(5000);
                activity.showInterstitialAd(new AdClosedCallback(RenderCompleteRunnable.this));
            } else {
                activity.showResultAndRate();
            }

            activity.logFirebaseEvent("export_activity_video_created", null);
        }
    }

    /**
     * Shows the result whether or not the ad was shown, and marks the ad as shown only on success.
     */
    public static class AdClosedCallback implements InterstitialAdManager.InterstitialAdCallback {
        private final RenderCompleteRunnable runnable;

        public AdClosedCallback(RenderCompleteRunnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void onResult(boolean success) {
            if (success) {
                InterstitialAdManager.markShown();
            }
            runnable.listener.activity.showResultAndRate();
        }
    }

    /**
     * Carries a failed merge onto the UI thread as the render error dialog.
     */
    public static class RenderFailedRunnable implements Runnable {
        private final FfmpegRenderListener listener;

        public RenderFailedRunnable(FfmpegRenderListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.activity.showRenderErrorDialog();
        }
    }
}
