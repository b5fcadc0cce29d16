/*
 * Sets up a repeating alarm that broadcasts back to this receiver, which then has the Tracker
 * instance report activity. scheduleActiveEvent stores the clamped interval in a static field and
 * registers the alarm only when no matching pending broadcast exists yet. onReceive ignores any
 * intent whose action differs.
 */
package com.zenralix.tracker.internal;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zenralix.tracker.Tracker;

public class AlarmActiveEventReceiver extends BroadcastReceiver {
    private static final String ACTION_ACTIVE_EVENT = "event_active";
    private static final int REQUEST_ACTIVE_EVENT = 529123403;
    private static long intervalMillis;

    public static void scheduleActiveEvent(Context context, long j) {
        // Sets a floor of 900000 ms: 60000 becomes 900000, while 1800000 stays unchanged.
        intervalMillis = Math.max(900000L, j);
        Context applicationContext = context.getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) applicationContext.getSystemService("alarm");
        Intent intent = new Intent(ACTION_ACTIVE_EVENT);
        intent.setComponent(new ComponentName(applicationContext, AlarmActiveEventReceiver.class));
        // Only schedule when no matching alarm intent is pending yet
        if (alarmManager != null && PendingIntent.getBroadcast(applicationContext, REQUEST_ACTIVE_EVENT, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE) == null) {
            // Type 2 is ELAPSED_REALTIME_WAKEUP, which counts time since boot and wakes the
            // device; the first broadcast comes one interval from now.
            alarmManager.setRepeating(2, SystemClock.elapsedRealtime() + intervalMillis, intervalMillis, PendingIntent.getBroadcast(applicationContext, REQUEST_ACTIVE_EVENT, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (TextUtils.equals(ACTION_ACTIVE_EVENT, intent.getAction())) {
            Tracker.getInstance(context).reportActive();
        }
    }
}
