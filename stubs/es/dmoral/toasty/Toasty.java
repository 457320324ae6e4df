/*
 * Every message kind gives the same short plain toast here, unlike Toasty, which colours each kind
 * and adds an icon.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the Toasty library (JitPack only): each kind of message is a short plain toast.
 * With the queue turned off, a new toast cancels the one still showing.
 */
public class Toasty {
    private static Toast lastToast;

    public static Toast normal(Context context, CharSequence message) {
        return make(context, message);
    }

    public static Toast info(Context context, CharSequence message) {
        return make(context, message);
    }

    public static Toast success(Context context, CharSequence message) {
        return make(context, message);
    }

    public static Toast warning(Context context, CharSequence message) {
        return make(context, message);
    }

    public static Toast error(Context context, CharSequence message) {
        return make(context, message);
    }

    private static Toast make(Context context, CharSequence message) {
        if (!Config.getInstance().allowQueue && lastToast != null) {
            lastToast.cancel();
        }
        lastToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        return lastToast;
    }

    public static class Config {
        private static final Config instance = new Config();
        private boolean allowQueue = true;
        private boolean pendingAllowQueue = true;

        public static Config getInstance() {
            return instance;
        }

        public Config allowQueue(boolean allowQueue) {
            pendingAllowQueue = allowQueue;
            return this;
        }

        public void apply() {
            allowQueue = pendingAllowQueue;
        }
    }
}
