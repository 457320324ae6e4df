package com.semantive.waveformandroid.waveform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.semantive.waveformandroid.waveform.soundfile.SoundFile;

/**
 * Stand-in for waveform-android's WaveformView (JitPack only): draws the sound file's frame gains,
 * one frame per pixel, from the scroll offset on, brighter between the start and end markers,
 * with a line at the playback position. Touches go to the listener.
 */
public class WaveformView extends View {
    private final Paint selectedPaint = new Paint();
    private final Paint unselectedPaint = new Paint();
    private final Paint playbackPaint = new Paint();
    private SoundFile soundFile;
    private float[] heights;
    private int selectionStart;
    private int selectionEnd;
    private int offset;
    private int playbackPosition = -1;
    private WaveformListener listener;

    public interface WaveformListener {
        void waveformTouchStart(float x);

        void waveformTouchMove(float x);

        void waveformTouchEnd();

        void waveformDraw();
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(Color.rgb(0x51, 0xD5, 0x82));
        unselectedPaint.setColor(Color.rgb(0x5A, 0x63, 0x80));
        playbackPaint.setColor(Color.WHITE);
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        heights = null;
    }

    public boolean hasSoundFile() {
        return soundFile != null;
    }

    public boolean isInitialized() {
        return heights != null;
    }

    /**
     * Scales the gains to 0..1 of half the view's height.
     */
    public void recomputeHeights(float density) {
        // In this stub the density argument is ignored. In the library's view it is kept and used
        // to size what is drawn for the screen.
        int[] gains = soundFile.getFrameGains();
        int max = 1;
        for (int i = 0; i < soundFile.getNumFrames(); i++) {
            max = Math.max(max, gains[i]);
        }
        heights = new float[soundFile.getNumFrames()];
        for (int i = 0; i < heights.length; i++) {
            heights[i] = gains[i] / (float) max;
        }
    }

    public int maxPos() {
        return heights == null ? 0 : heights.length;
    }

    public double pixelsToSeconds(int pixels) {
        return (double) pixels * soundFile.getSamplesPerFrame() / soundFile.getSampleRate();
    }

    public int pixelsToMillisecs(int pixels) {
        return (int) (pixelsToSeconds(pixels) * 1000 + 0.5);
    }

    public int millisecsToPixels(int millis) {
        return (int) (millis / 1000.0 * soundFile.getSampleRate() / soundFile.getSamplesPerFrame() + 0.5);
    }

    public int secondsToFrames(double seconds) {
        return (int) (seconds * soundFile.getSampleRate() / soundFile.getSamplesPerFrame() + 0.5);
    }

    public void setParameters(int start, int end, int offset) {
        this.selectionStart = start;
        this.selectionEnd = end;
        this.offset = offset;
    }

    public void setPlayback(int position) {
        playbackPosition = position;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                listener.waveformTouchStart(event.getX());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                listener.waveformTouchMove(event.getX());
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                listener.waveformTouchEnd();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (heights != null) {
            float centre = getHeight() / 2f;
            for (int x = 0; x < getWidth() && offset + x < heights.length; x++) {
                int i = offset + x;
                float half = heights[i] * centre;
                Paint paint = i >= selectionStart && i < selectionEnd ? selectedPaint : unselectedPaint;
                canvas.drawLine(x, centre - half, x, centre + half, paint);
                if (i == playbackPosition) {
                    canvas.drawLine(x, 0, x, getHeight(), playbackPaint);
                }
            }
        }
        if (listener != null) {
            listener.waveformDraw();
        }
    }
}
