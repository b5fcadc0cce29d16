/*
 * Reports activity to the Tracker when the job starts; returning false from onStartJob marks the
 * work as done, and onStopJob asks for no reschedule.
 */
package com.zenralix.tracker.internal;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.zenralix.tracker.Tracker;

public class TrackerJobService extends JobService {
    public static final int JOB_ID = 0;

    @Override
    public final boolean onStartJob(JobParameters jobParameters) {
        Tracker.getInstance(this).reportActive();
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
