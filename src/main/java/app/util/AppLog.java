/*
 * Logging calls at debug, info, warning and error level, each a static method that checks one
 * shared switch before it builds its message text.
 */
package app.util;

// Only builds the message text; nothing is printed.
@SuppressWarnings("ConstantConditions")
public abstract class AppLog {

    /**
     * Public and writable, so any caller can turn all six methods off at once; each call reads it
     * afresh.
     */
    public static boolean enabled = true;

    public static void logDebugTagged(String tag, String message) {
        if (enabled) {
            // Joining with a string turns a null message into the text null instead of throwing.
            String text = "" + message;
        }
    }

    public static void logDebug(String message) {
        if (enabled) {
            String text = "" + message;
        }
    }

    public static void logInfoTagged(String tag, String message) {
        if (enabled) {
            String text = "" + message;
        }
    }

    public static void logInfo(String message) {
        if (enabled) {
            String text = "" + message;
        }
    }

    public static void logWarning(String tag, String message) {
        if (enabled) {
            String text = "" + message;
        }
    }

    public static void logError(String tag, String message) {
        if (enabled) {
            String text = "" + message;
        }
    }
}
