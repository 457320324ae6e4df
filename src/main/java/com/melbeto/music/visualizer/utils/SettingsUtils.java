/*
 * Returns whatever SharedPreferencesUtils.isRemoveAd reports for the context.
 */
package com.melbeto.music.visualizer.utils;

import android.content.Context;

public abstract class SettingsUtils {
    public static boolean isEnabled(Context context) {
        return SharedPreferencesUtils.isRemoveAd(context);
    }
}
