/*
 * Reads Firebase session settings from the app's manifest meta-data. The constructor loads the
 * application meta-data bundle once and uses an empty bundle when there is none. Each getter
 * returns a value only when its key is present and null otherwise. refreshConfigs delegates to the
 * shared default, which returns immediately.
 */
package firebase.sessions.config;

import android.content.Context;
import android.os.Bundle;

import xc.m_2;

public final class ManifestSessionConfigs implements SessionConfigSource {
    public static final Companion Companion = new Companion(null);
    public final Bundle metadata;

    public ManifestSessionConfigs(Context context) {
        Bundle bundle;
        try {
            m_2.f(context, "context");
            // Flag 128 is PackageManager.GET_META_DATA; without it, the returned ApplicationInfo
            // carries no metaData.
            android.content.pm.ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            Bundle metaData = applicationInfo.metaData;
            if (metaData == null) {
                bundle = Bundle.EMPTY;
            } else {
                bundle = metaData;
            }
            this.metadata = bundle;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // firebase.sessions.config.SessionConfigSource
    public Boolean getSessionEnabled() {
        // containsKey tells an absent key, which returns null, apart from an explicit false.
        if (this.metadata.containsKey("firebase_sessions_enabled")) {
            return Boolean.valueOf(this.metadata.getBoolean("firebase_sessions_enabled"));
        }
        return null;
    }

    @Override // firebase.sessions.config.SessionConfigSource
    public fd.a_2 getSessionRestartTimeout() {
        if (this.metadata.containsKey("firebase_sessions_sessions_restart_timeout")) {
            // The stored integer is taken as a count of seconds; a value stored under another type
            // reads as 0 through Bundle.getInt.
            return fd.a_2.c(fd.c_2.o(this.metadata.getInt("firebase_sessions_sessions_restart_timeout"), fd.d.SECONDS));
        }
        return null;
    }

    @Override // firebase.sessions.config.SessionConfigSource
    public Double getSessionSamplingRate() {
        if (this.metadata.containsKey("firebase_sessions_sampling_rate")) {
            return Double.valueOf(this.metadata.getDouble("firebase_sessions_sampling_rate"));
        }
        return null;
    }

    @Override // firebase.sessions.config.SessionConfigSource
    public Object refreshConfigs(nc.d continuation) {
        return SessionConfigSource.SessionConfigSourceDefaults.refreshConfigs(this, continuation);
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(xc.g_2 defaultConstructorMarker) {
            this();
        }
    }
}
