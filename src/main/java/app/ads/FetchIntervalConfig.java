package app.ads;

import remoteconfig.RemoteConfigSettings;

public abstract class FetchIntervalConfig {
    public static int defaultInterval = (int) (60 * 60);
    public static int currentInterval = 3600;

    public static RemoteConfigSettings buildFetchSettings(boolean isExpired) {
        final RemoteConfigSettings configSettings;
        if (isExpired) {
            currentInterval = 0;
            configSettings = new RemoteConfigSettings.Builder()
                    .setFetchInterval(defaultInterval)
                    .build();

        } else {
            currentInterval = 3600;
            configSettings = new RemoteConfigSettings.Builder().build();
        }

        return configSettings;
    }
}
