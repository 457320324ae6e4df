/*
 * Bottom sheet for choosing a section of an audio file on a scrolling waveform, previewing it, and
 * trimming it to a cache file with FFmpegKit; the result path, or null on failure, goes to a
 * CropResultListener. Construction binds the views, computes marker geometry and starts loading.
 * One thread prepares a MediaPlayer while another decodes a SoundFile, and the decoder posts
 * onSoundLoaded back through handler. Selection bounds, scroll offset and playback state are
 * shared fields in waveform pixels: touch, key and marker callbacks change them and then call
 * updateLayout, which animates the scroll, follows playback and places both markers.
 * progressUpdater reposts itself every 100 ms to refresh the time labels, and is removed on back,
 * on the load-error dismiss, and when a crop session completes or fails.
 */
package app.popup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.utils.DurationFormatter;
import com.melbeto.music.visualizer.utils.FfmpegUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.semantive.waveformandroid.waveform.view.MarkerView;
import com.semantive.waveformandroid.waveform.view.WaveformView;

import app.ui.dialog.ErrorDialog;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.Log;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.SessionState;
import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;

import com.semantive.waveformandroid.waveform.soundfile.SoundFile;

import es.dmoral.toasty.Toasty;

import app.util.AppLog;

public class AudioEditPopup extends BottomSheetDialog implements View.OnClickListener, MarkerView.MarkerListener, WaveformView.WaveformListener {

    public static final String logTag = "e1.h";

    /**
     * Receives the trimmed file's path after a completed crop, or null when the FFmpeg session
     * fails.
     */
    public interface CropResultListener {
        void onCropped(String path);
    }

    public final Context context;
    public ImageButton backButton, playButton;
    public Button addButton;

    public WaveformView waveformView;
    public TextView startTimeText, endTimeText;
    public MarkerView startMarker, endMarker;

    public MediaPlayer mediaPlayer;

    public ProgressDialog loadingDialog;

    public SoundFile soundFile;
    public File audioFile;

    public final String filePath;

    public long lastProgressUpdate;
    public boolean loading;

    /**
     * Set by the marker arrow-key callbacks and cleared on focus or key release; while it is true,
     * waveformDraw does not re-run updateLayout just to ease toward targetScroll.
     */
    public boolean markerMoving = false;

    /**
     * Positions are in waveform pixels. startPosition and endPosition bound the selection within
     * 0..maxPosition, and viewWidth is the waveform's measured width, read on each waveformDraw.
     */
    public int viewWidth, maxPosition, startPosition, endPosition;
    public boolean startMarkerVisible, endMarkerVisible;
    /**
     * Last values written to the time labels; -1 forces the next progressUpdater pass to write
     * both.
     */
    public int lastStartDisplay, lastEndDisplay;

    /**
     * Left edge of the visible waveform window in pixels. updateLayout moves it toward
     * targetScroll, or by scrollVelocity while a fling is active.
     */
    public int scrollOffset;

    public int scrollVelocity;
    public int targetScroll;

    /**
     * playStartPixel and playEndPixel hold milliseconds from pixelsToMillisecs, not pixels.
     * playSeekOffset is the file time at which the player's data source begins, and it is added to
     * getCurrentPosition to get file time.
     */
    public int playStartPixel, playEndPixel, playSeekOffset;

    public float density;
    /**
     * Pixel offsets scaled by density in setupWaveform: markerInset shifts the start marker,
     * endMarkerInset shifts the end marker, and markerTop is the y at which both markers are
     * placed.
     */
    public int markerInset, endMarkerInset;
    public int markerTop;
    public int markerMargin;

    /**
     * True while a finger is down on a marker or the waveform; meanwhile setTargetScroll ignores
     * targets and updateLayout skips its scroll animation.
     */
    public boolean dragging;
    public float dragStartX;
    public int scrollAtDragStart;
    public int startPositionAtDragStart, endPositionAtDragStart;
    public long touchDownTime;

    public CropResultListener listener;

    /**
     * Created without a looper argument, so it posts to the thread that builds the popup; load
     * results, marker reshows, crop results and the label loop all run through it.
     */
    public Handler handler = new Handler();
    public boolean playing = false;

    public AudioEditPopup(Context context, String filePath, CropResultListener listener) {
        super(context);
        this.context = context;
        this.filePath = filePath;
        this.listener = listener;

        setContentView(R.layout.popup_edit_music_layout);
        getWindow().setFlags(1024, 1024);

        // Back presses and outside taps do not close the sheet; it is closed by the dismiss calls
        // in the back button, load-error and crop paths.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // bindViews also runs setupWaveform, so density and marker geometry are set before loading
        // starts.
        bindViews();

        loadAudio();
    }

    private void loadAudio() {
        // On a fresh popup soundFile is still null, so decoding starts; an existing sound would
        // instead be attached on the next handler turn.
        if (soundFile == null) {
            startLoading();
        } else {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    onSoundLoaded();
                }
            });
        }
    }

    private void bindViews() {
        backButton = findViewById(R.id.imb_popup_edit_music__back);
        addButton = findViewById(R.id.btn_popup_edit_music__add);
        playButton = findViewById(R.id.imb_popup_edit_music__play);
        waveformView = findViewById(R.id.popup_edit_music__waveform);
        startTimeText = findViewById(R.id.txv_popup_edit_music__startTime);
        endTimeText = findViewById(R.id.txv_popup_edit_music__endTime);
        startMarker = findViewById(R.id.popup_edit_music__startMarker);
        endMarker = findViewById(R.id.popup_edit_music__endMarker);
        waveformView.setListener(this);

        playButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);

        setupWaveform();
    }

    public void updatePlayButton() {
        if (playing) {
            playButton.setImageResource(R.drawable.ic_crop_audio_pause);
        } else {
            playButton.setImageResource(R.drawable.ic_crop_audio_play);
        }
    }

    /**
     * Refreshes the start and end labels and reposts itself every 100 ms. A label that has focus
     * is left alone, and text is rewritten only when its position changed since the last pass.
     */
    public Runnable progressUpdater = new Runnable() {

        @Override
        public void run() {
            if (startPosition != lastStartDisplay && !startTimeText.hasFocus()) {
                startTimeText.setText(DurationFormatter.formatDuration(waveformView.pixelsToMillisecs(startPosition), true));
                lastStartDisplay = startPosition;
            }

            if (endPosition != lastEndDisplay && !endTimeText.hasFocus()) {
                endTimeText.setText(DurationFormatter.formatDuration(waveformView.pixelsToMillisecs(endPosition), true));
                lastEndDisplay = endPosition;
            }

            handler.postDelayed(progressUpdater, 100);
        }
    };

    public void startLoading() {
        audioFile = new File(filePath);

        lastProgressUpdate = System.currentTimeMillis();
        // loading stays true until the progress dialog is cancelled; onLoadProgress returns it,
        // and the decode thread checks it before posting onSoundLoaded.
        loading = true;

        loadingDialog = new ProgressDialog(context);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        loadingDialog.setTitle("Loading...");
        loadingDialog.setCancelable(true);
        loadingDialog.setOnCancelListener(dialogInterface -> onLoadCancelled(dialogInterface));
        loadingDialog.show();

        SoundFile.ProgressListener listener = currentFraction -> onLoadProgress(currentFraction);

        // Prepare the media player in a background thread
        Thread loadThread = new Thread() {

            @Override
            public void run() {
                try {
                    MediaPlayer player = new MediaPlayer();
                    player.setDataSource(audioFile.getAbsolutePath());
                    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    player.setLooping(false);
                    player.setScreenOnWhilePlaying(true);
                    player.prepare();
                    mediaPlayer = player;
                } catch (IOException e) {
                    e.printStackTrace();

                    // If a synchronous prepare fails, a second player on the same path is prepared
                    // asynchronously. If even setting up that one throws, a toast is shown on the
                    // activity's UI thread, which requires context to be an Activity.
                    try {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setDataSource(audioFile.getPath());
                        mediaPlayer.setLooping(false);
                        mediaPlayer.setScreenOnWhilePlaying(true);
                        mediaPlayer.prepareAsync();
                    } catch (IOException e1) {
                        ((Activity) context).
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toasty.normal(context, context.getResources().getString(R.string.error_cannot_play_this_audio)).show();
                                    }
                                });
                    }
                }
            }
        };
        loadThread.start();

        Thread decodeThread = new Thread() {
            @Override
            public void run() {
                try {
                    // Decoding reports progress through listener. Any exception closes the
                    // progress dialog and posts the error message instead of loading the waveform.
                    soundFile = SoundFile.create(audioFile.getAbsolutePath(), listener);
                } catch (final Exception e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    handler.post(() -> showLoadError());
                    return;
                }

                // A cancelled load leaves loading false, so the waveform is never set up for it.
                if (loading) {
                    handler.post(() -> refreshOnUiThread());
                }
            }

            public final void refreshOnUiThread() {
                onSoundLoaded();
            }
        };
        decodeThread.start();
    }

    public final void onLoadCancelled(DialogInterface dialogInterface) {
        loading = false;
    }

    /**
     * Updates the bar at most once per 100 ms, scaling the fraction by the dialog's maximum; 0.4
     * of a maximum of 100 gives 40. The return value is the loading flag, which is false after a
     * cancel.
     */
    public final boolean onLoadProgress(double currentFraction) {
        long now = System.currentTimeMillis();
        if (now - lastProgressUpdate > 100) {
            loadingDialog.setProgress((int) (loadingDialog.getMax() * currentFraction));
            lastProgressUpdate = now;
        }
        return loading;
    }

    /**
     * Runs on the handler's thread once decoding finishes. It attaches the sound to the waveform,
     * starts the label loop, selects the whole file from 0 to maxPosition and resets scrolling;
     * any exception shows the load error instead.
     */
    public void onSoundLoaded() {
        try {
            waveformView.setSoundFile(soundFile);
            waveformView.recomputeHeights(density);
            handler.postDelayed(progressUpdater, 100);
            maxPosition = waveformView.maxPos();
            // Positions are never -1, so the first label pass writes both times.
            lastStartDisplay = -1;
            lastEndDisplay = -1;

            dragging = false;
            scrollOffset = 0;
            targetScroll = 0;
            scrollVelocity = 0;
            resetMarkers();

            loadingDialog.dismiss();

            refreshWaveform();
        } catch (Exception e) {
            e.printStackTrace();
            showLoadError();
        }
    }

    /**
     * Tells the user the file cannot be edited; dismissing the message stops progressUpdater and
     * closes the sheet.
     */
    public void showLoadError() {
        ErrorDialog errorDialog = new ErrorDialog(context, new ErrorDialog.OnErrorDismissListener() {
            @Override
            public void onDismiss() {
                handler.removeCallbacks(progressUpdater);
                AudioEditPopup.this.dismiss();
            }
        });
        errorDialog.setMessage(context.getResources().getString(R.string.cannot_edit_this_mp3_file));
        errorDialog.show();
    }

    /**
     * Selects the whole file; maxPosition must already have been read from the waveform.
     */
    public void resetMarkers() {
        startPosition = 0;
        endPosition = maxPosition;
    }

    public final void refreshWaveform() {
        updateLayout();
    }

    public void setupWaveform() {
        // Reads the display density through the Activity's window manager, so context must be an
        // Activity.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;

        // With density 2 these give markerInset -4, endMarkerInset 4 and markerTop 204 pixels;
        // markerMargin is always 0.
        markerInset = (int) (-2 * density);
        endMarkerInset = (int) (2 * density);
        markerTop = (int) (102 * density);
        markerMargin = (int) (0 * density);

        updatePlayButton();

        maxPosition = 0;
        lastStartDisplay = -1;
        lastEndDisplay = -1;

        // When this runs from the constructor, soundFile is still null, so maxPosition stays 0
        // until onSoundLoaded.
        if (soundFile != null && !waveformView.hasSoundFile()) {
            waveformView.setSoundFile(soundFile);
            waveformView.recomputeHeights(density);
            maxPosition = waveformView.maxPos();
        }

        startMarker.setListener(this);
        startMarker.setImageAlpha(255);
        startMarker.setFocusable(true);
        startMarker.setFocusableInTouchMode(true);
        startMarkerVisible = true;

        endMarker.setListener(this);
        endMarker.setImageAlpha(255);
        endMarker.setFocusable(true);
        endMarker.setFocusableInTouchMode(true);
        endMarkerVisible = true;

        updateLayout();
    }

    /**
     * Formats seconds as whole seconds plus two rounded hundredths, carrying into the seconds when
     * rounding reaches 100. For 1.996, the hundredths round to 100 and become 2 seconds and 0,
     * printed as "2.00"; 0.25 gives "0.25".
     */
    public String formatTime(double seconds) {
        int wholeSeconds = (int) seconds;
        int hundredths = (int) ((seconds - wholeSeconds) * 100 + 0.5);
        if (hundredths >= 100) {
            wholeSeconds++;
            hundredths = hundredths - 100;
            if (hundredths < 10) hundredths = hundredths * 10;
        }
        String subsec = (hundredths < 10) ? ".0" + hundredths : "." + hundredths;
        return wholeSeconds + subsec;
    }

    /**
     * Returns "0" when the waveform is gone or not initialised. onClick parses the result as a
     * float, so both forms must stay numeric.
     */
    public String formatPixelTime(int pixels) {
        String time = "0";
        if (waveformView != null && waveformView.isInitialized()) {
            double seconds = waveformView.pixelsToSeconds(pixels);
            time = formatTime(seconds);
        }
        return time;
    }

    /**
     * Synchronized with playFrom and stopPlayback, and called from touch, marker and draw
     * callbacks. It runs in three steps: follow playback, animate the scroll, then push positions
     * to the waveform and place the markers.
     */
    public synchronized void updateLayout() {
        if (playing) {
            // Adds playSeekOffset because a byte-range source starts its clock at zero. The result
            // is file time in milliseconds, compared with playEndPixel (also milliseconds) to stop
            // at the end of the section.
            int playPos = mediaPlayer.getCurrentPosition() + playSeekOffset;
            int playX = waveformView.millisecsToPixels(playPos);
            waveformView.setPlayback(playX);
            // Keeps the playback position centred in the view.
            setTargetScroll(playX - viewWidth / 2);

            if (playPos >= playEndPixel) {
                stopPlayback();
            }
        }

        if (!dragging) {
            if (scrollVelocity != 0) {
                // Fling step: moves velocity/30 pixels and decays the velocity by 80 per call. A
                // velocity of 200 moves 6 (velocity 120), then 4 (velocity 40), then 1 and stops.
                int velocityDelta = scrollVelocity / 30;
                if (scrollVelocity > 80) {
                    scrollVelocity -= 80;
                } else if (scrollVelocity < -80) {
                    scrollVelocity += 80;
                } else {
                    scrollVelocity = 0;
                }

                scrollOffset += velocityDelta;
                // Keeps scrollOffset + viewWidth/2 within maxPosition and the offset at least 0,
                // stopping the fling at either edge.
                if (scrollOffset + viewWidth / 2 > maxPosition) {
                    scrollOffset = maxPosition - viewWidth / 2;
                    scrollVelocity = 0;
                }
                if (scrollOffset < 0) {
                    scrollOffset = 0;
                    scrollVelocity = 0;
                }
                targetScroll = scrollOffset;
            } else {
                // Eases toward targetScroll by a tenth of the gap when it exceeds 10 pixels,
                // otherwise by one pixel: a gap of 55 moves 5, a gap of 7 moves 1.
                int scrollDelta = targetScroll - scrollOffset;
                int absScrollDelta = scrollDelta;
                if (scrollDelta > 10) {
                    absScrollDelta = scrollDelta / 10;
                } else if (scrollDelta > 0) {
                    absScrollDelta = 1;
                } else if (scrollDelta < -10) {
                    absScrollDelta = scrollDelta / 10;
                } else if (scrollDelta < 0) {
                    absScrollDelta = -1;
                } else {
                    absScrollDelta = 0;
                }
                scrollOffset += absScrollDelta;
            }
        }

        if (waveformView != null) {
            waveformView.setParameters(startPosition, endPosition, scrollOffset);
            waveformView.invalidate();
        }

        {
            // markerInset is negative, so the start marker sits slightly right of its position.
            // Once it would be fully off the left edge, it is made transparent and pinned at x 0;
            // a posted call shows it again when it returns.
            int startX = startPosition - scrollOffset - markerInset;
            if (startX + startMarker.getWidth() >= 0) {
                if (!startMarkerVisible) {
                    handler.postDelayed(() -> showStartMarker(), 0);
                }
            } else {
                if (startMarkerVisible) {
                    startMarker.setImageAlpha(0);
                    startMarkerVisible = false;
                }
                startX = 0;
            }

            // Subtracting the marker width aligns the end marker's right side with endPosition,
            // and endMarkerInset then shifts it.
            int endX = endPosition - scrollOffset - endMarker.getWidth() + endMarkerInset;
            if (endX + endMarker.getWidth() >= 0) {
                if (!endMarkerVisible) {
                    handler.postDelayed(() -> showEndMarker(), 0);
                }
            } else {
                if (endMarkerVisible) {
                    endMarker.setImageAlpha(0);
                    endMarkerVisible = false;
                }
                endX = 0;
            }

            AbsoluteLayout.LayoutParams startLeftParams = new AbsoluteLayout.LayoutParams(
                    AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                    AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                    startX,
                    markerTop
            );
            startMarker.setLayoutParams(startLeftParams);

            AbsoluteLayout.LayoutParams endLeftParams = new AbsoluteLayout.LayoutParams(
                    AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                    AbsoluteLayout.LayoutParams.WRAP_CONTENT,
                    endX,
                    markerTop
            );
            endMarker.setLayoutParams(endLeftParams);
        }
    }

    public final void showStartMarker() {
        startMarkerVisible = true;
        startMarker.setImageAlpha(255);
    }

    public final void showEndMarker() {
        endMarkerVisible = true;
        endMarker.setImageAlpha(255);
    }

    /**
     * Works as a toggle: a call while playing just stops. Otherwise it plays from the given pixel
     * to a stop point chosen by where that pixel lies.
     */
    public synchronized void playFrom(int pixels) {
        if (playing) {
            stopPlayback();
            return;
        }

        if (mediaPlayer == null) return;

        try {
            playStartPixel = waveformView.pixelsToMillisecs(pixels);

            // Before the selection it plays up to the start marker, after it to the end of the
            // file, and inside it to the end marker. With start 100 and end 400, pixel 50 stops at
            // 100, pixel 450 at maxPosition and pixel 200 at 400, each converted to milliseconds.
            if (pixels < startPosition) {
                playEndPixel = waveformView.pixelsToMillisecs(startPosition);
            } else if (pixels > endPosition) {
                playEndPixel = waveformView.pixelsToMillisecs(maxPosition);
            } else {
                playEndPixel = waveformView.pixelsToMillisecs(endPosition);
            }

            playSeekOffset = 0;
            int startByte = 0;
            int endByte = 0;

            // Milliseconds are converted to seconds, then to frames, then to byte offsets in the
            // file through soundFile.
            int startFrame = waveformView.secondsToFrames(0.001 * playStartPixel);
            int endFrame = waveformView.secondsToFrames(0.001 * playEndPixel);
            startByte = soundFile.getFrameOffset(startFrame);
            endByte = soundFile.getFrameOffset(endFrame);

            // When either offset is negative, the player keeps its current source, playSeekOffset
            // stays 0, and the seekTo below positions it.
            if (startByte >= 0 && endByte >= 0) {
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    FileInputStream subsetInputStream = new FileInputStream(audioFile.getAbsolutePath());
                    // Gives the player only the section's bytes, so its position 0 is
                    // playStartPixel; playSeekOffset records that for updateLayout and for
                    // seeking.
                    mediaPlayer.setDataSource(subsetInputStream.getFD(), startByte, endByte - startByte);
                    // The player keeps its own copy of the descriptor
                    subsetInputStream.close();
                    mediaPlayer.prepare();
                    playSeekOffset = playStartPixel;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Falls back to the whole file, where player time equals file time, so
                    // playSeekOffset 0 makes the seekTo below apply.
                    mediaPlayer.reset();
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

                    mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                    mediaPlayer.prepare();
                    playSeekOffset = 0;
                }
            }

            mediaPlayer.setOnCompletionListener(mediaPlayer -> onPlaybackCompleted(mediaPlayer));

            playing = true;

            // A range source already starts at playStartPixel; only a whole-file source needs the
            // seek.
            if (playSeekOffset == 0) {
                mediaPlayer.seekTo(playStartPixel);
            }
            mediaPlayer.start();
            updateLayout();
            updatePlayButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onPlaybackCompleted(MediaPlayer player) {
        stopPlayback();
    }

    /**
     * Pauses rather than stops, so the prepared source stays usable for a later playFrom or seek;
     * -1 goes to the waveform as the playback position.
     */
    public synchronized void stopPlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (waveformView != null) {
            waveformView.setPlayback(-1);
        }
        playing = false;
        updatePlayButton();
    }

    /**
     * Sets the scroll target and redraws the waveform.
     */
    public void scrollToPixel(int pixels) {
        setTargetScroll(pixels);
        updateLayout();
    }

    /**
     * Centres the start marker in the view and redraws. The Quiet variants below only set the
     * target and leave the redraw to a later updateLayout.
     */
    public void scrollToStartMarker() {
        scrollToPixel(startPosition - viewWidth / 2);
    }

    public void scrollToStartMarkerQuiet() {
        setTargetScroll(startPosition - viewWidth / 2);
    }

    public void scrollToEndMarker() {
        scrollToPixel(endPosition - viewWidth / 2);
    }

    public void scrollToEndMarkerQuiet() {
        setTargetScroll(endPosition - viewWidth / 2);
    }

    /**
     * Bounds a position to 0..maxPosition; used for marker moves and drag scrolling.
     */
    public int clampPosition(int value) {
        if (value < 0) return 0;
        if (value > maxPosition) return maxPosition;
        return value;
    }

    /**
     * Targets set while dragging are dropped, so callers must clear dragging first. The target is
     * clamped like the fling: target + viewWidth/2 is at most maxPosition, and the target is at
     * least 0.
     */
    public void setTargetScroll(int targetOffset) {
        if (dragging) {
            return;
        }

        targetScroll = targetOffset;
        if (targetScroll + viewWidth / 2 > maxPosition)
            targetScroll = maxPosition - viewWidth / 2;
        if (targetScroll < 0)
            targetScroll = 0;
    }

    @Override
    public void waveformDraw() {
        // viewWidth is only refreshed here, so centring and clamping use the width from the latest
        // draw.
        viewWidth = waveformView.getMeasuredWidth();

        // Re-runs updateLayout, which invalidates the waveform again, only in three cases: a
        // scroll target is pending outside a key-driven marker move, audio is playing, or a fling
        // velocity remains.
        if (targetScroll != scrollOffset && !markerMoving) {
            updateLayout();
        } else if (playing) {
            updateLayout();
        } else if (scrollVelocity != 0) {
            updateLayout();
        }
    }

    @Override
    public void markerLeft(MarkerView marker, int pixels) {
        markerMoving = true;

        // Moving the start marker left shifts the end by the distance the start actually moved,
        // keeping the width. Start 100, end 300 and 20 pixels give 80 and 280; at start 0 nothing
        // moves.
        if (marker == startMarker) {
            int startPositionOld = startPosition;
            startPosition = clampPosition(startPosition - pixels);
            int offset = startPositionOld - startPosition;
            endPosition = clampPosition(endPosition - offset);
            scrollToStartMarker();
        }

        if (marker == endMarker) {
            // Markers at the same spot move left together; otherwise the end moves alone and is
            // only clamped to 0..maxPosition.
            if (endPosition == startPosition) {
                startPosition = clampPosition(startPosition - pixels);
                endPosition = startPosition;
            } else {
                endPosition = clampPosition(endPosition - pixels);
            }
            scrollToEndMarker();
        }

        updateLayout();
    }

    @Override
    public void markerRight(MarkerView marker, int pixels) {
        markerMoving = true;

        // The start moves right, and the end shifts by the distance the start actually moved, each
        // capped at maxPosition. Start 100, end 300 and 20 pixels give 120 and 320, or 120 and 310
        // when maxPosition is 310.
        if (marker == startMarker) {
            int startPositionOld = startPosition;
            startPosition += pixels;
            if (startPosition > maxPosition)
                startPosition = maxPosition;
            endPosition += (startPosition - startPositionOld);

            if (endPosition > maxPosition)
                endPosition = maxPosition;

            scrollToStartMarker();
        }

        if (marker == endMarker) {
            endPosition += pixels;
            if (endPosition > maxPosition)
                endPosition = maxPosition;

            scrollToEndMarker();
        }

        updateLayout();
    }

    @Override
    public void markerEnter(MarkerView marker) {
    }

    @Override
    public void markerFocus(MarkerView marker) {
        // Ends a key-driven move, sets the scroll target to the focused marker without redrawing,
        // and refreshes 100 ms later.
        markerMoving = false;
        if (marker == startMarker) {
            scrollToStartMarkerQuiet();
        } else {
            scrollToEndMarkerQuiet();
        }

        handler.postDelayed(() -> refreshWaveform(), 100);
    }

    @Override
    public void markerKeyUp() {
        // Clearing markerMoving lets waveformDraw resume easing toward the target.
        markerMoving = false;
        updateLayout();
    }

    @Override
    public void markerTouchEnd(MarkerView marker) {
        // dragging is cleared first because setTargetScroll ignores targets while it is set.
        dragging = false;
        if (marker == startMarker) {
            scrollToStartMarker();
        } else {
            scrollToEndMarker();
        }
    }

    /**
     * Snapshots both positions; markerTouchMove applies finger movement relative to them.
     */
    @Override
    public void markerTouchStart(MarkerView marker, float x) {
        // Also blocks the scroll animation and setTargetScroll until markerTouchEnd.
        dragging = true;
        dragStartX = x;
        startPositionAtDragStart = startPosition;
        endPositionAtDragStart = endPosition;
    }

    @Override
    public void markerTouchMove(MarkerView marker, float x) {
        // Offsets are taken from the drag start, not the last event: start 100, end 400 and a drag
        // of +50 give 150 and 450. Dragging the start moves both ends, each clamped on its own, so
        // the selection narrows at the file edges; dragging the end keeps it no lower than the
        // start.
        float delta = x - dragStartX;

        if (marker == startMarker) {
            startPosition = clampPosition((int) (startPositionAtDragStart + delta));
            endPosition = clampPosition((int) (endPositionAtDragStart + delta));
        } else {
            endPosition = clampPosition((int) (endPositionAtDragStart + delta));
            if (endPosition < startPosition)
                endPosition = startPosition;
        }

        updateLayout();
    }

    /**
     * Stops any fling and records the touch time; waveformTouchEnd treats short touches as taps.
     */
    @Override
    public void waveformTouchStart(float x) {
        dragging = true;
        dragStartX = x;
        scrollAtDragStart = scrollOffset;
        scrollVelocity = 0;
        touchDownTime = System.currentTimeMillis();
    }

    @Override
    public void waveformTouchMove(float x) {
        // Dragging left scrolls forward: from scroll 200, moving the finger from 300 to 250 gives
        // 250. This clamp is 0..maxPosition, looser than setTargetScroll's.
        scrollOffset = clampPosition((int) (scrollAtDragStart + (dragStartX - x)));
        updateLayout();
    }

    @Override
    public void waveformTouchEnd() {
        dragging = false;
        // Matching the target to the current offset stops updateLayout from easing back after the
        // drag.
        targetScroll = scrollOffset;

        long elapsedTime = System.currentTimeMillis() - touchDownTime;

        // A touch shorter than 300 ms counts as a tap at dragStartX plus the current scroll. While
        // playing, a tap inside the playing window seeks there, converted to the player's clock by
        // subtracting playSeekOffset, and a tap outside stops playback; when stopped, a tap starts
        // playback from the tapped pixel.
        if (elapsedTime < 300) {
            if (playing) {
                int x = (int) (dragStartX + scrollOffset);
                int offset = waveformView.pixelsToMillisecs(x);
                if (offset >= playStartPixel && offset < playEndPixel) {
                    mediaPlayer.seekTo(offset - playSeekOffset);
                } else {
                    stopPlayback();
                }
            } else {
                playFrom((int) (dragStartX + scrollOffset));
            }
        }
    }

    @Override
    public void markerDraw() {
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            // Stops the label loop before closing; otherwise it keeps reposting.
            handler.removeCallbacks(progressUpdater);
            dismiss();

        } else if (view == addButton) {
            final String startTimeFormat = formatPixelTime(startPosition);
            final String endTimeFormat = formatPixelTime(endPosition);

            // Times come back as seconds text from formatPixelTime and are parsed to floats for
            // the trim.
            float start = Float.parseFloat(startTimeFormat);
            float end = Float.parseFloat(endTimeFormat);

            float duration = end - start;

            // Sections under 15 seconds are refused with a warning, and no trim runs.
            if (duration < 15) {
                Toasty.warning(context, context.getResources().getString(R.string.audio_duration_at_least_second, 15)).show();

            } else {
                File f = new File(context.getCacheDir(), "Vizik_AudioTemp.mp3");
                // Trims asynchronously into a fixed cache file. The completion callback is posted
                // to handler, so the listener call and dismiss run on its thread. A completed
                // session passes the cache path, a failed one passes null, and the sheet is
                // dismissed whatever the state.
                FFmpegKit.executeWithArgumentsAsync(FfmpegUtils.buildTrimCommand(start, duration, filePath, f.getPath()), new FFmpegSessionCompleteCallback() {
                    @Override
                    public void apply(FFmpegSession session) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (session.getState() == SessionState.COMPLETED) {
                                    if (getListener() != null)
                                        getListener().onCropped(f.getPath());
                                    handler.removeCallbacks(progressUpdater);

                                } else if (session.getState() == SessionState.FAILED) {
                                    if (getListener() != null)
                                        getListener().onCropped(null);
                                    handler.removeCallbacks(progressUpdater);
                                }

                                dismiss();
                            }
                        });
                    }
                }, new LogCallback() {
                    @Override
                    public void apply(Log log) {
                    }
                }, new StatisticsCallback() {
                    @Override
                    public void apply(Statistics statistics) {
                        // Percent of the section processed: statistics time in milliseconds × 100
                        // ÷ (duration × 1000), rounded half up to a whole number. 10000 ms of a 20
                        // s section gives 50; the value is only logged.
                        String percent = new BigDecimal(statistics.getTime()).
                                multiply(new BigDecimal(100)).
                                divide(new BigDecimal(1000 * duration), 0, BigDecimal.ROUND_HALF_UP).toString();
                        AppLog.logInfoTagged(getLogTag(), "apply: complete percent = " + percent + "%");
                        if (percent.equals("100"))
                            AppLog.logInfoTagged(getLogTag(), "apply: Crop Completed");
                    }
                });
            }

        } else if (view == playButton) {
            // playFrom toggles, so this button either starts from the start marker or stops the
            // current playback.
            playFrom(startPosition);
        }
    }

    public CropResultListener getListener() {
        return listener;
    }

    public static String getLogTag() {
        return logTag;
    }

    @Override
    public void onStop() {

        // Releases the player and drops the sound and waveform; updateLayout and formatPixelTime
        // check waveformView for null after this.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        soundFile = null;
        waveformView = null;
        super.onStop();
    }
}
