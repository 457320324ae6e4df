/*
 * Runs a callback later on an Android message queue. post and postDelayed each build a new
 * Handler, queue message 0 on it and return it. When that message arrives, onPostMessage or
 * onDelayedMessage calls the callback if it is non-null. getInstance creates one shared object
 * lazily.
 */
package app.util;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class CallbackHandler {

    public static CallbackHandler instance;

    public interface Callback {
        void onComplete();
    }

    public List<Callback> callbacks = new ArrayList<>();

    public static CallbackHandler getInstance() {
        if (instance == null) {
            instance = new CallbackHandler();
        }
        return instance;
    }

    // region Handler

    public static boolean onPostMessage(final Callback callback, Message message) {
        if (callback != null) {
            callback.onComplete();
        }
        // Returning true marks the message as handled, so the Handler's own handleMessage is
        // skipped.
        return true;
    }

    public Handler post(final Callback callback) {
        // new Handler(callback) binds to the calling thread's Looper, so the callback later runs
        // on that thread, and the call throws on a thread that has no prepared Looper.
        Handler handler = new Handler(message -> onPostMessage(callback, message));
        handler.sendEmptyMessage(0);
        return handler;
    }

    public static boolean onDelayedMessage(final Callback callback, Message message) {
        if (callback != null) {
            callback.onComplete();
        }
        return true;
    }

    public Handler postDelayed(final Callback callback, long delay) {
        Handler handler = new Handler(message -> onDelayedMessage(callback, message));
        // delay is in milliseconds; the caller can cancel the pending run through the returned
        // Handler with removeMessages(0).
        handler.sendEmptyMessageDelayed(0, delay);
        return handler;
    }

    // endregion
}
