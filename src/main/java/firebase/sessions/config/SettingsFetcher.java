/*
 * Single-method contract for fetching settings, given the existing settings map, two p_2 callbacks
 * and a continuation.
 */
package firebase.sessions.config;

import java.util.Map;

import wc.p_2;

public interface SettingsFetcher {
    public abstract Object fetchSettings(
            Map existingSettings,
            p_2 confirmationCode,
            p_2 dispatchResult,
            nc.d continuation
    );
}
