package com.melbeto.music.visualizer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melbeto.music.visualizer.utils.NotificationScheduler;

/**
 * Below API 33 the daily reminders are exact alarms; each one that fires shows the reminder, which
 * also sets the next round of alarms.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // onReceive runs on the main thread, so the reminder is shown directly, with no handoff.
        NotificationScheduler.showNotification(context);
    }
}
