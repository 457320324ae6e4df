package com.semantive.waveformandroid.waveform.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Stand-in for waveform-android's MarkerView (JitPack only): a marker image that reports drags,
 * focus and arrow keys to its listener.
 */
public class MarkerView extends ImageView {
    private MarkerListener listener;
    private int velocity;

    public interface MarkerListener {
        void markerTouchStart(MarkerView marker, float x);

        void markerTouchMove(MarkerView marker, float x);

        void markerTouchEnd(MarkerView marker);

        void markerFocus(MarkerView marker);

        void markerLeft(MarkerView marker, int velocity);

        void markerRight(MarkerView marker, int velocity);

        void markerEnter(MarkerView marker);

        void markerKeyUp();

        void markerDraw();
    }

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            listener.markerTouchStart(this, event.getRawX());
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            listener.markerTouchMove(this, event.getRawX());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            listener.markerTouchEnd(this);
        }
        return true;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus && listener != null) {
            listener.markerFocus(this);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * Holding an arrow key moves the marker faster with each repeat.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        velocity = Math.min(velocity + 1, 20);
        if (listener != null && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            listener.markerLeft(this, velocity);
            return true;
        } else if (listener != null && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            listener.markerRight(this, velocity);
            return true;
        } else if (listener != null && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            listener.markerEnter(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        velocity = 0;
        if (listener != null) {
            listener.markerKeyUp();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (listener != null) {
            listener.markerDraw();
        }
    }
}
