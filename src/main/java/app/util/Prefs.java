/*
 * Static access to the app's default SharedPreferences. init stores a Context and opens the store
 * once. Every getter and setter first re-runs init with the stored context if the store is still
 * null, then reads a key or writes one through an editor.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public abstract class Prefs {

    public static SharedPreferences prefs;
    public static Context context;

    @SuppressWarnings("unused")
    public static boolean getBoolean(String key, boolean defaultValue) {
        // The lazy fallback depends on context having been set by an earlier init; if it is still
        // null, getDefaultSharedPreferences has no Context to resolve and throws.
        if (prefs == null) {
            init(context);
        }
        return prefs.getBoolean(key, defaultValue);
    }

    @SuppressWarnings("unused")
    public static void putBoolean(String key, boolean value) {
        if (prefs == null) {
            init(context);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously and returns whether it succeeded; the result is dropped, and
        // the write blocks the calling thread.
        editor.commit();
    }

    @SuppressWarnings("unused")
    public static long getLong(String key, long defaultValue) {
        if (prefs == null) {
            init(context);
        }
        return prefs.getLong(key, defaultValue);
    }

    @SuppressWarnings("unused")
    public static void putLong(String key, long value) {
        if (prefs == null) {
            init(context);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static String getString(String key, String defaultValue) {
        if (prefs == null) {
            init(context);
        }
        return prefs.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        if (prefs == null) {
            init(context);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void init(Context context) {
        Prefs.context = context;
        // Later init calls replace the stored context but keep the store that was opened first.
        if( prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }
}
