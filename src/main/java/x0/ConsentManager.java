package x0;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

/**
 * Gathers the user's ad consent once; callers load ads after it. No consent service is reachable
 * here, so the form cannot load and gathering ends in LOAD_ERROR, with which ads are still
 * requested.
 */
public abstract class ConsentManager {
    public enum ConsentStatus {
        CONSENT, DO_NOT_CONSENT, IGNORE, LOAD_ERROR
    }

    public interface ConsentListener {
        void onConsentResult(ConsentStatus consentStatus);
    }

    private static ConsentStatus status;

    /**
     * Starts a new session: consent is gathered again on the first request.
     */
    public static void init(Application app) {
        // isReady is false again until the next requestConsent callback has run.
        status = null;
    }

    public static boolean isReady() {
        return status != null;
    }

    public static void requestConsent(Activity activity, Boolean showForm, ConsentListener listener) {
        // The result always arrives later on the main thread, never inside this call, even when it
        // is already known.
        new Handler(Looper.getMainLooper()).post(() -> {
            // Set once per session, so later requests get the same status.
            if (status == null) {
                status = ConsentStatus.LOAD_ERROR;
            }
            listener.onConsentResult(status);
        });
    }
}
