/*
 * Builds a default remote-config map and compares a remote numeric value against a long stored in
 * shared preferences. getRemoteValue passes the defaults to AnalyticsTracker.applyRemoteConfig and
 * reads a long by key, and isTimeElapsed builds on it.
 */
package ratio;

import android.content.Context;

import bazooka.optimizeEcpm.openad.OpenAdEcpm;

import com.melbeto.music.visualizer.utils.SharedPreferencesUtils;

import app.ads.AnalyticsTracker;

import java.util.HashMap;

public abstract class AdTimerConfig {
    public static final Companion companion = new Companion();
    public static final class Companion {
        public Companion() {
        }
        /**
         * A fresh map is built on each call, so every remote lookup gets the current
         * OpenAdEcpm.adInterval rather than a cached value.
         */
        public final HashMap getDefaults() {
            HashMap hashMap = new HashMap();
            hashMap.put("VIZIK_TIMER_SHOW_FULL",20000);
            hashMap.put("VIZIK_TIMER_OPEN_AD_ECPM",OpenAdEcpm.adInterval);
            hashMap.put("VIZIK_REQUEST_CHECK_UPDATE_APP_APP_VERSION",1);
            hashMap.put("VIZIK_REQUEST_CHECK_UPDATE_APP_VISUALIZER",1);
            hashMap.put("VIZIK_REQUEST_CHECK_UPDATE_APP_PARTICLE",1);
            hashMap.put("VIZIK_REQUEST_CHECK_UPDATE_APP_TRANSITION",1);
            hashMap.put("VIZIK_REQUEST_CHECK_UPDATE_APP_THUMB_IMAGE",1);
            hashMap.put("VIZIK_REQUEST_CHECK_UPDATE_APP_PHOTO",1);
            hashMap.put("VIZIK_REQUEST_CHECK_UPDATE_APP_MUSIC",1);
            hashMap.put("VIZIK_REQUEST_CHECK_UPDATE_APP_STICKER",1);
            return hashMap;
        }

        /**
         * The preference defaults to 0 when absent, so a missing pref with remote value 20000
         * yields true; an equal stored value yields false.
         */
        public final boolean isTimeElapsed(Context mContext,String fbDataName, String prefName) {
            return getRemoteValue(mContext,fbDataName) > SharedPreferencesUtils.getLong(mContext,prefName,0L);
        }


        public final long getRemoteValue(Context mContext,String fbDataName){
            // The defaults map is passed on every lookup, with false as the first argument.
            return AnalyticsTracker.getInstance(mContext).applyRemoteConfig(false,getDefaults()).getLong(fbDataName);
        }
    }

}
