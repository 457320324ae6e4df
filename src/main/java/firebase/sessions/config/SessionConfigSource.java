/*
 * Contract for a source of session settings whose getters may return null; refreshConfigs has a
 * shared default that ignores its arguments and returns n_2.a at once.
 */
package firebase.sessions.config;

import jc.n_2;

public interface SessionConfigSource {
    public abstract Boolean getSessionEnabled();

    public abstract fd.a_2 getSessionRestartTimeout();

    public abstract Double getSessionSamplingRate();

    public abstract Object refreshConfigs(nc.d continuation);

    public static abstract class SessionConfigSourceDefaults {
        public static Object refreshConfigs(SessionConfigSource sessionConfigSource, nc.d continuation) {
            return n_2.a;
        }
    }
}
