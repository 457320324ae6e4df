/*
 * Wraps the default shared preferences store with typed getters and setters, plus named flags for
 * ad removal, content unlock, rating and the render warning. It also builds the built-in
 * background and thumb effect lists in code. Every setter writes through apply, so a later read
 * sees the new value at once while the disk write finishes in the background. Each built-in effect
 * carries its GLSL snippets as strings, and entry 0 of each list is the empty effect.
 */
package com.melbeto.music.visualizer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.melbeto.music.visualizer.model.BackgroundEffectModel;
import com.melbeto.music.visualizer.model.ThumbEffectModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's stored settings and purchase flags (the same store as app.util.Prefs), and the built-in
 * catalogues of background and thumb effects, whose ids are their positions in the lists.
 */
public abstract class SharedPreferencesUtils {
    /**
     * These are the stored key names; renaming one drops the values saved under the old name.
     */
    private static final String KEY_REMOVE_AD = "is_remove_ad";
    private static final String KEY_UNLOCK_CONTENT = "is_unlock_content";
    private static final String KEY_RATED = "is_rated";
    private static final String KEY_WARNING_RENDER = "is_warning_render";

    /**
     * Every accessor goes through the app's default preferences file, so all keys share one
     * namespace.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /**
     * Stores a remote data version; it is read back with getLong.
     */
    public static void saveString(Context context, String key, long value) {
        // Despite its name it stores a long, so the key must be read with getLong; getString on it
        // throws a ClassCastException.
        putLong(context, key, value);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean isRemoveAd(Context context) {
        return getBoolean(context, KEY_REMOVE_AD, false);
    }

    public static void setRemoveAd(Context context, boolean removeAd) {
        putBoolean(context, KEY_REMOVE_AD, removeAd);
    }

    public static boolean isUnlockContent(Context context) {
        return getBoolean(context, KEY_UNLOCK_CONTENT, false);
    }

    public static void setUnlockContent(Context context, boolean unlockContent) {
        putBoolean(context, KEY_UNLOCK_CONTENT, unlockContent);
    }

    public static boolean isRated(Context context) {
        return getBoolean(context, KEY_RATED, false);
    }

    public static boolean isRateApp(Context context) {
        // Reads the same flag as isRated.
        return isRated(context);
    }

    public static void setRated(Context context, boolean rated) {
        putBoolean(context, KEY_RATED, rated);
    }

    /**
     * The render warning shows until the user asks not to see it again.
     */
    public static boolean isWarningRender(Context context) {
        // Defaults to true, so a fresh install shows the warning until setWarningRender(false) is
        // stored.
        return getBoolean(context, KEY_WARNING_RENDER, true);
    }

    public static void setWarningRender(Context context, boolean warningRender) {
        putBoolean(context, KEY_WARNING_RENDER, warningRender);
    }

    public static List<BackgroundEffectModel> getBackgroundEffects(Context context) {
        List<BackgroundEffectModel> effects = new ArrayList<>();
        // Id 0 with empty snippets is the no-effect entry, and each id equals the entry's position
        // in the list.
        effects.add(backgroundEffect(0, "None", "ic_remove", false, "", "", ""));
        // At the centre d is (0,0) and the factor is 1.2, clamped to 1. At a corner d is (0.5,0.5)
        // and dot(d,d) is 0.5, so 1.2 - 1.25 = -0.05 clamps to 0, darkening the image toward its
        // edges.
        effects.add(backgroundEffect(1, "Vignette", "img_background_effect_1", false, "",
                "highp float vignette(highp vec2 uv) {\n"
                        + "    highp vec2 d = uv - 0.5;\n"
                        + "    return clamp(1.2 - dot(d, d) * 2.5, 0.0, 1.0);\n"
                        + "}",
                "effectToBackground = vec3(vignette(uv));"));
        // 0.299, 0.587 and 0.114 are the standard luma weights, so each pixel becomes its grey
        // brightness.
        effects.add(backgroundEffect(2, "Black & white", "img_background_effect_2", false, "", "",
                "isRGBEffect = true;\n"
                        + "    highp vec3 source = get2DTexture(iChannel1, uv);\n"
                        + "    effectToBackground = vec3(dot(source, vec3(0.299, 0.587, 0.114)));"));
        // The beat is the red channel of iChannel0 sampled at x 0.05. A beat of 0 gives a factor
        // of 0.7 and a beat of 1 gives 1.3.
        effects.add(backgroundEffect(3, "Beat flash", "img_background_effect_3", true,
                "const highp float FLASH_STRENGTH = 0.6;", "",
                "highp float beat = texture2D(iChannel0, vec2(0.05, 0.5)).r;\n"
                        + "    effectToBackground = vec3(0.7 + FLASH_STRENGTH * beat);"));
        // Each output channel is a weighted sum of the source colour, the usual sepia matrix. This
        // entry and entry 3 are premium.
        effects.add(backgroundEffect(4, "Sepia", "img_background_effect_4", true, "", "",
                "isRGBEffect = true;\n"
                        + "    highp vec3 source = get2DTexture(iChannel1, uv);\n"
                        + "    effectToBackground = vec3(dot(source, vec3(0.393, 0.769, 0.189)),\n"
                        + "            dot(source, vec3(0.349, 0.686, 0.168)), dot(source, vec3(0.272, 0.534, 0.131)));"));
        return effects;
    }

    public static List<ThumbEffectModel> getThumbEffects(Context context) {
        List<ThumbEffectModel> effects = new ArrayList<>();
        // Same layout as the background list: id 0 is the empty effect and ids equal positions.
        effects.add(thumbEffect(0, "None", "ic_remove", "", ""));
        // With a beat of 1, uv offsets from the centre are divided by 1.25, so the thumb is drawn
        // 1.25 times larger. A beat of 0 leaves it unchanged.
        effects.add(thumbEffect(1, "Pulse", "img_thumb_effect_1", "",
                "highp float beat = texture2D(iChannel0, vec2(0.05, 0.5)).r;\n"
                        + "    uv = (uv - 0.5) / (1.0 + 0.25 * beat) + 0.5;"));
        // Rotates uv about the centre by iTime * 0.5 radians, one full turn about every 12.6 time
        // units.
        effects.add(thumbEffect(2, "Spin", "img_thumb_effect_2",
                "highp vec2 rotateAround(highp vec2 uv, highp float angle) {\n"
                        + "    highp vec2 d = uv - 0.5;\n"
                        + "    return vec2(cos(angle) * d.x - sin(angle) * d.y, sin(angle) * d.x + cos(angle) * d.y) + 0.5;\n"
                        + "}",
                "uv = rotateAround(uv, iTime * 0.5);"));
        // The offset is at most 0.02 uv units times the beat, so with no beat the thumb stays
        // still.
        effects.add(thumbEffect(3, "Shake", "img_thumb_effect_3", "",
                "highp float beat = texture2D(iChannel0, vec2(0.05, 0.5)).r;\n"
                        + "    uv += vec2(sin(iTime * 40.0), cos(iTime * 35.0)) * 0.02 * beat;"));
        return effects;
    }

    private static BackgroundEffectModel backgroundEffect(int id, String name, String thumbName, boolean premium,
                                                          String variable, String function, String effect) {
        BackgroundEffectModel model = new BackgroundEffectModel();
        model.setId(id);
        model.setName(name);
        model.setThumbName(thumbName);
        model.setPremium(premium);
        // Built-in effects ship with the app, so each one is marked as downloaded.
        model.setDownloaded(true);
        model.setContentVariable(variable);
        model.setContentFunction(function);
        model.setContentEffect(effect);
        return model;
    }

    /**
     * Unlike backgroundEffect, this sets no premium or downloaded flag.
     */
    private static ThumbEffectModel thumbEffect(int id, String name, String thumbName, String function, String effect) {
        ThumbEffectModel model = new ThumbEffectModel();
        model.setIdEffect(id);
        model.setName(name);
        model.setThumbName(thumbName);
        model.setContentFunction(function);
        model.setContentEffect(effect);
        return model;
    }
}
