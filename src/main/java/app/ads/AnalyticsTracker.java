package app.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import consent.ConsentManager;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigSettings;

public class AnalyticsTracker {
    public static AnalyticsTracker instance;

    public FirebaseAnalytics analytics;
    public RemoteConfig remoteConfig;

    public AnalyticsTracker(Context context) {
        init(context);
    }

    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker(context);
        }

        return instance;
    }

    public static void setConsent(boolean isConsent) {
        ConsentManager.getInstance().setEnabled(isConsent);
    }

    public RemoteConfig applyRemoteConfig(boolean shouldFetchFromServer, HashMap defaultConfigs) {
        final RemoteConfigSettings configSettings = FetchIntervalConfig.buildFetchSettings(shouldFetchFromServer);
        this.remoteConfig.setConfigSettings(configSettings);
        this.remoteConfig.setDefaults(defaultConfigs);

        return remoteConfig;
    }

    public final void init(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        remoteConfig = RemoteConfig.getInstance();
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
