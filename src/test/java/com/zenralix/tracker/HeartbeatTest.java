/*
 * setUp prepares the prefs provider and the event logger, empties the event blacklist and clears
 * the Firebase log, so the count of event_active starts at zero. The first test reads the alarm
 * and periodic job left by application start, then fires the alarm's broadcast, an unrelated
 * intent and a job run, checking the count after each. The second test schedules with one minute
 * and reads back the interval the alarm manager holds.
 */
package com.zenralix.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenralix.tracker.internal.AlarmActiveEventReceiver;
import com.zenralix.tracker.internal.TrackerJobService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import analytics.EventLogger;
import app.prefs.PrefsProvider;

/** The active heartbeat is scheduled as alarm and job, and each run reports event_active. */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefsProvider.getInstance(app);
        EventLogger.get(app);
        // With an empty blacklist, no event name is filtered out of the counts below.
        EventLogger.setBlackList(Collections.<String>emptySet());
        FirebaseAnalytics.clearLoggedEvents();
    }

    /**
     * Counts only event_active entries, so other events logged at start or during the test do not
     * change the result.
     */
    private int activeEvents() {
        int n = 0;
        for (Pair<String, Bundle> e : FirebaseAnalytics.getLoggedEvents()) {
            if (Tracker.EVENT_ACTIVE.equals(e.first)) n++;
        }
        return n;
    }

    @Test
    public void startSchedulesAlarmAndJobAndEachRunReportsActivity() {
        // BrowserApp sets it up at start (interval from key_active_alarm_interval, 120 min default).
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // The interval is compared in milliseconds: 120 minutes is 7,200,000 ms.
        assertEquals(TimeUnit.MINUTES.toMillis(120), alarm.getIntervalMs());
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(TrackerJobService.JOB_ID);
        assertNotNull(job);
        assertTrue(job.isPeriodic());

        // The alarm fires: the broadcast it carries reaches the manifest's receiver.
        app.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
        // Running the main looper delivers the broadcast to the receiver; the count is checked
        // only after this.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, activeEvents());

        // Another action is ignored.
        new AlarmActiveEventReceiver().onReceive(app, new Intent("other"));
        // An intent with the action "other" adds no event, so the count stays at 1.
        assertEquals(1, activeEvents());

        // The job runs.
        TrackerJobService service = Robolectric.setupService(TrackerJobService.class);
        // A null parameters argument is enough for this run, and the count rising to 2 shows it
        // reported activity.
        service.onStartJob(null);
        assertEquals(2, activeEvents());
    }

    @Test
    public void alarmIntervalHasAFifteenMinuteFloor() {
        // The 1 minute request is raised to 15 minutes, so the alarm holds 900,000 ms instead of
        // 60,000 ms.
        AlarmActiveEventReceiver.scheduleActiveEvent(app, TimeUnit.MINUTES.toMillis(1));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(TimeUnit.MINUTES.toMillis(15), alarms.getNextScheduledAlarm().getIntervalMs());
    }
}
