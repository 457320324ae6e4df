package core.util;

import android.text.TextUtils;

import oa.b_2;

/**
 * Both methods return with no visible effect on any input, including null or empty messages.
 */
public abstract class Logger {

    public static void logDebug(final String message) {

        if (b_2.a) {

         if (TextUtils.isEmpty(message)) {

            } else {

            }
        }
    }

    public static void logException(final String message, final Exception e) {

        if (b_2.a) {

            if (TextUtils.isEmpty(message)) {

            } else {

            }
        }
    }
}
