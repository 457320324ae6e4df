/*
 * Runs one delayed task through an Android Handler, 3,000 ms by default; start replaces any
 * pending task and cancel removes it.
 */
package app.ads;

import android.os.Handler;

import app.util.AppLog;

public class TimeoutTimer {
    public long timeoutMillis = 3_000L;
    public Handler handler;
    public Runnable pendingTask;

    public static TimeoutTimer create() {
        return new TimeoutTimer();
    }

    public TimeoutTimer setTimeout(long timeout) {
        this.timeoutMillis = timeout;
        return this;
    }

    public void cancel() {
        AppLog.logInfoTagged("TimeoutUtils", "Remove CallBack");
        if (handler != null && pendingTask != null) {
            handler.removeCallbacks(pendingTask);
        }
        handler = null;
        pendingTask = null;
    }

    public void start(Runnable runnable) {
        if (handler != null || pendingTask != null) {
            cancel();
        }
        pendingTask = runnable;
        // The no-argument Handler binds to the calling thread's Looper, so start must run on a
        // thread that has one, and the task later runs there.
        handler = new Handler();
        handler.postDelayed(pendingTask, timeoutMillis);
    }
}
