/*
 * Small audio helpers: a 300 ms debounce for taps and a check of the music stream volume.
 */
package com.melbeto.music.visualizer.utils;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;

public abstract class AudioUtils {
    private static final long MIN_CLICK_INTERVAL = 300;
    public static long lastClickTime = 0;

    /**
     * lastClickTime is shared by every caller and moves only on success: taps at 1000 and 1200 ms
     * leave it at 1000, so a tap at 1300 passes.
     */
    public static boolean isClickAllowed() {
        long currentTime = SystemClock.elapsedRealtime();
        long timeSinceClick = currentTime - lastClickTime;
        if (timeSinceClick < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    public static boolean isVolumeOn(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0;
    }
}
