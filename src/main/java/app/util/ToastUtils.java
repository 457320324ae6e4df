/*
 * Shows toasts through one static Context, which setContext must supply before any show call.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

public abstract class ToastUtils {
    public static Context context;

    public static void setContext(Context context) {
        ToastUtils.context = context;
    }

    @SuppressWarnings("unused")
    public static void show(String message) {
        showWithDuration(message, Toast.LENGTH_SHORT);
    }

    public static void showWithDuration(String message, int duration) {
        // Toast.makeText needs a non-null Context and a thread with a Looper; show passes the
        // short duration.
        Toast.makeText(context, message, duration).show();
    }
}
