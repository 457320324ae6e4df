/*
 * Builds Remote Config fetch settings and records the chosen interval in currentInterval.
 */
package app.ads;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public abstract class FetchIntervalConfig {
    public static int defaultInterval = 60 * 60;
    public static int currentInterval = defaultInterval;

    public static FirebaseRemoteConfigSettings buildFetchSettings(boolean isExpired) {
        final FirebaseRemoteConfigSettings configSettings;
        // True gives a zero-second minimum interval, forcing a server fetch; false keeps the
        // builder's library default and only records 3,600 in currentInterval.
        if (isExpired) {
            currentInterval = 0;
            configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(currentInterval)
                    .build();

        } else {
            currentInterval = defaultInterval;
            configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        }

        return configSettings;
    }
}
