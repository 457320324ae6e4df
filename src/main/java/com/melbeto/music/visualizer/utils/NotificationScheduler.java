/*
 * Schedules and posts daily reminder notifications. scheduleNotifications picks the mechanism: on
 * Android 13 and later, one periodic WorkManager job aimed at 09:00; below that, three one-shot
 * exact alarms at 09:00, a random afternoon hour and 20:30. showNotification posts a random title
 * and text pair once Glide has loaded the launcher icon. It then calls scheduleNotifications
 * again, which re-arms the one-shot alarms for their next occurrence. The alarms deliver to
 * AlarmReceiver, and the periodic work runs DailyNotificationWorkManager.
 */
package com.melbeto.music.visualizer.utils;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.melbeto.music.visualizer.activity.TutorialActivity;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.receiver.AlarmReceiver;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public abstract class NotificationScheduler {
    public static void scheduleNotifications(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            scheduleDailyWork(context);
        } else {
            scheduleAlarmNotifications(context);
        }
    }

    public static void scheduleAlarmNotifications(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12 and later, nothing at all is scheduled without the exact-alarm
            // permission.
            if (!alarmManager.canScheduleExactAlarms()) {
                return;
            }
        }

        String[] times = new String[3];
        times[0] = "09:00";
        // Afternoon reminder at a random hour between 14:00 and 17:00
        int randomHour = 14 + new Random().nextInt(4);
        times[1] = randomHour + ":00";
        times[2] = "20:30";

        for (int i = 0; i < times.length; i++) {
            Calendar calendar = parseTime(times[i]);
            Intent intent = new Intent(context, AlarmReceiver.class);


            // FLAG_IMMUTABLE is added from Android 12, where every PendingIntent must state its
            // mutability.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }

            PendingIntent pendingIntent = null;
            // The three alarms carry identical intents, so only the distinct request codes 4, 5
            // and 6 keep them apart as separate PendingIntents. With a single code, each call
            // would replace the previous alarm.
            if (i == 0) {
                pendingIntent = PendingIntent.getBroadcast(context,
                        4, intent, flags);
            } else if (i == 1) {
                pendingIntent = PendingIntent.getBroadcast(context,
                        5, intent, flags);
            } else {
                pendingIntent = PendingIntent.getBroadcast(context,
                        6, intent, flags);
            }

            // The time is set on today's date, or on tomorrow's when that moment has already
            // passed.
            Calendar scheduleTime = Calendar.getInstance();
            scheduleTime.setTimeInMillis(System.currentTimeMillis());
            scheduleTime.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY));
            scheduleTime.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE));
            scheduleTime.set(Calendar.SECOND, 0);
            // At 12:00, the 09:00 alarm moves to tomorrow, while the afternoon slot and 20:30 stay
            // today.
            if (scheduleTime.getTimeInMillis() <= System.currentTimeMillis()) {
                scheduleTime.add(Calendar.DAY_OF_MONTH, 1);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setExactAndAllowWhileIdle lets the alarm fire in Doze on Android 6 and later.
                // Each alarm fires once and does not repeat.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, scheduleTime.getTimeInMillis(), pendingIntent);
            }else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, scheduleTime.getTimeInMillis(), pendingIntent);
            }

        }
    }

    public static void scheduleDailyWork(Context context) {
        long currentTime = System.currentTimeMillis();

        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(currentTime);

        Calendar targetCalendar = Calendar.getInstance();
        // Only hour, minute and second are reset, so the target keeps the milliseconds of the
        // current moment.
        targetCalendar.set(Calendar.HOUR_OF_DAY, 9);
        targetCalendar.set(Calendar.MINUTE, 0);
        targetCalendar.set(Calendar.SECOND, 0);

        // At 10:15 the target moves to tomorrow and initialDelay is about 22 h 45 min; at 08:00 it
        // is about one hour.
        if (currentCalendar.after(targetCalendar)) {
            targetCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        long initialDelay = targetCalendar.getTimeInMillis() - currentTime;

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .setRequiresCharging(false)
                .build();

        PeriodicWorkRequest dailyWorkRequest =
                new PeriodicWorkRequest.Builder(DailyNotificationWorkManager.class, 1, TimeUnit.DAYS)
                        .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                        .setConstraints(constraints)
                        .build();

        // The unique name with REPLACE cancels any earlier job under that name and starts over
        // with the new delay, so repeated calls leave a single job.
        WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork("daily_notification",
                        ExistingPeriodicWorkPolicy.REPLACE, dailyWorkRequest);
    }

    public static Calendar parseTime(String timeString) {
        DateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        Date time = null;
        // A null string falls back to 09:00. On a parse failure the exception is swallowed, and
        // the calendar keeps the current time, seconds included.
        try {
            if (timeString == null) {
                timeString = "09:00";
            }
            time = format.parse(timeString);
            // Only hour and minute are taken from the parsed Date, and the day stays today's. The
            // caller reads only these two fields.
            calendar.set(Calendar.HOUR_OF_DAY, time.getHours());
            calendar.set(Calendar.MINUTE, time.getMinutes());
            calendar.set(Calendar.SECOND, 0);
        } catch (Exception e) {
            e.fillInStackTrace();
        }
        return calendar;
    }

    public static void showNotification(Context context) {
        String[] title = {context.getResources().getString(R.string.notification_title_1),
                context.getResources().getString(R.string.notification_title_2),
                context.getResources().getString(R.string.notification_title_3)};
        String[] des = {context.getResources().getString(R.string.notification_des_1),
                context.getResources().getString(R.string.notification_des_2),
                context.getResources().getString(R.string.notification_des_3)};

        // One index picks from both arrays, so a title always appears with its matching
        // description.
        int index = new Random().nextInt(title.length);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose ID already exists leaves its importance as it was, so
                // this runs on every notification.
                NotificationChannel channel = new NotificationChannel(context.getString(R.string.notification_chanel_id),
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);

                notificationManager.createNotificationChannel(channel);
            }
            Intent intent = new Intent(context, TutorialActivity.class);
            intent.setAction("click_notification");
            // CLEAR_TOP with SINGLE_TOP brings an existing TutorialActivity forward instead of
            // stacking a new one. The action marks the intent as coming from a notification.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE :
                    PendingIntent.FLAG_UPDATE_CURRENT;

            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, flags);

            // The notification is built only in Glide's callback, once the launcher icon is
            // loaded. If loading fails nothing is posted, but the reminders are still rescheduled
            // below.
            Glide.with(context)
                    .asBitmap()
                    .load(R.drawable.ic_launcher)
                    .into(new SimpleTarget<Bitmap>() {

                        @Override
                        public void onResourceReady(Bitmap resource, Transition transition) {
                            showWithBitmap((Bitmap) resource, transition);
                        }

                        public void showWithBitmap(Bitmap resource, Transition transition) {
                            // Priority 1 is PRIORITY_HIGH, which matters on devices before
                            // notification channels. The channel ID matches the one created above.
                            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, context.getString(R.string.notification_chanel_id))
                                    .setSmallIcon(R.drawable.ic_notify_small)
                                    .setLargeIcon(resource)
                                    .setColor(context.getResources().getColor(R.color.black_161E38))
                                    .setContentTitle(title[index])
                                    .setContentText(des[index])
                                    .setStyle(new NotificationCompat.BigTextStyle().bigText(des[index]))
                                    .setContentIntent(contentIntent)
                                    .setPriority(1)
                                    .setAutoCancel(true);
                            Notification notification = mBuilder.build();
                            // The fixed ID 1001 makes each new reminder replace the previous one
                            // if it is still shown.
                            notificationManager.notify(1001, notification);
                        }
                    });

            // Rescheduling happens only when the NotificationManager was available.
            scheduleNotifications(context);
        }
    }
}
