/*
 * Holds heartbeat settings set through chained calls on an instance from get, then turns them into
 * schedules when start runs. The alarm path passes the interval to
 * AlarmActiveEventReceiver.scheduleActiveEvent. The job path registers a periodic JobScheduler job
 * under TrackerJobService.JOB_ID, but only when none is pending. Both paths are off by default and
 * the interval defaults to 120 minutes. The enable and interval calls must come before start,
 * because start reads the flags and the interval only once.
 */
package com.zenralix.tracker

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.zenralix.tracker.internal.AlarmActiveEventReceiver
import com.zenralix.tracker.internal.TrackerJobService
import java.util.concurrent.TimeUnit

/**
 * How the active heartbeat runs: a repeating alarm (AlarmActiveEventReceiver) and/or a periodic
 * job (TrackerJobService), every interval (the alarm's floor is 15 minutes, as is the job's).
 */
class ActiveReporter private constructor(private val context: Context) {
    private var alarm = false
    private var job = false
    /**
     * 120 minutes converts to 7,200,000 ms.
     */
    private var intervalMillis = TimeUnit.MINUTES.toMillis(120)

    fun enableAlarm(): ActiveReporter = apply { alarm = true }

    fun enableJob(): ActiveReporter = apply { job = true }

    /**
     * The value is stored as converted, so setInterval(30, MINUTES) stores 1,800,000. Only the job
     * path raises a value that is below the platform minimum.
     */
    fun setInterval(value: Long, unit: TimeUnit): ActiveReporter = apply { intervalMillis = unit.toMillis(value) }

    fun getIntervalMillis(): Long = intervalMillis

    internal fun start() {
        if (alarm) {
            AlarmActiveEventReceiver.scheduleActiveEvent(context, intervalMillis)
        }
        if (job) {
            // Without a JobScheduler, start returns at this point, after the alarm has already
            // been scheduled.
            val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler? ?: return
            // A pending job keeps its first period, so a later interval change has no effect on it
            // until that job is gone.
            if (scheduler.getPendingJob(TrackerJobService.JOB_ID) == null) {
                scheduler.schedule(
                    JobInfo.Builder(TrackerJobService.JOB_ID, ComponentName(context, TrackerJobService::class.java))
                        .setPeriodic(maxOf(intervalMillis, JobInfo.getMinPeriodMillis()))
                        .build()
                )
            }
        }
    }

    companion object {
        /**
         * Each call builds a new reporter with both paths off and holds the application context
         * rather than the caller's.
         */
        @JvmStatic
        fun get(context: Context): ActiveReporter = ActiveReporter(context.applicationContext ?: context)
    }
}
