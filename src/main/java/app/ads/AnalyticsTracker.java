/*
 * Wraps Firebase Analytics event logging and holds the shared Remote Config object behind a lazily
 * created singleton. The first context passed to getInstance initializes it, and later contexts
 * are ignored.
 */
package app.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class AnalyticsTracker {
    public static AnalyticsTracker instance;

    public FirebaseAnalytics analytics;
    public FirebaseRemoteConfig remoteConfig;

    public AnalyticsTracker(Context context) {
        init(context);
    }

    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker(context);
        }

        return instance;
    }

    /**
     * Reads the static instance directly, so getInstance must have been called first or this
     * throws NullPointerException.
     */
    public static void setConsent(boolean isConsent) {
        instance.analytics.setAnalyticsCollectionEnabled(isConsent);
    }

    /**
     * Passing true sets the minimum fetch interval to zero so the next fetch goes to the server;
     * settings and defaults are both applied asynchronously.
     */
    public FirebaseRemoteConfig applyRemoteConfig(boolean shouldFetchFromServer, HashMap defaultConfigs) {
        final FirebaseRemoteConfigSettings configSettings = FetchIntervalConfig.buildFetchSettings(shouldFetchFromServer);
        this.remoteConfig.setConfigSettingsAsync(configSettings);
        this.remoteConfig.setDefaultsAsync(defaultConfigs);

        return remoteConfig;
    }

    public final void init(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        remoteConfig = FirebaseRemoteConfig.getInstance();
    }

    public void logEvent(AnalyticsEvent event, Bundle params) {
        if (analytics != null) {
            analytics.logEvent(event.toString(), params);
        }
    }

    public void logEvent(String event, Bundle params) {
        if (analytics != null) {
            analytics.logEvent(event, params);
        }
    }
}
