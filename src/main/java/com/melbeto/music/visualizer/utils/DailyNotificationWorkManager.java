package com.melbeto.music.visualizer.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * From API 33 the daily reminder is a periodic job. The reminder's icon loads through Glide, which
 * starts loads only on the main thread, so the job hands the showing over to it.
 */
public class DailyNotificationWorkManager extends Worker {
    public DailyNotificationWorkManager(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        // The job does not wait for the reminder to show.
        new Handler(Looper.getMainLooper()).post(() -> NotificationScheduler.showNotification(context));
        // Success is reported before the posted reminder runs, so a failure while showing it never
        // retries the job.
        return Result.success();
    }
}
