/*
 * Turns activity lifecycle callbacks into app-level start and stop analytics events, which are
 * skipped while incognito. Started activities are counted to detect entering and leaving the
 * foreground. Resumed activities are counted to arm a 700 ms delayed check, so a stop is logged
 * only after no activity has been resumed for that long and none is still started. startNeeded and
 * stopNeeded carry that state between the callbacks and the delayed runnable, which all run on the
 * main thread.
 */
package app.lifecycle

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.core.IncognitoState
import app.util.ViewUtils
import app.prefs.PrefsProvider

abstract class ActivityLifecycleTracker(): android.app.Application.ActivityLifecycleCallbacks {
    private var startedCount = 0
    private var resumedCount = 0
    private var startNeeded = true
    private var stopNeeded = true
    private val handler = Handler(Looper.getMainLooper())
    private val stopRunnable = Runnable { runDelayedStop(this) }

    companion object {

        @JvmStatic
        fun runDelayedStop(tracker: ActivityLifecycleTracker) {
            // Only an app that stayed unresumed for the whole delay is marked stoppable; if an
            // activity is still started, the later onActivityStopped sends the event instead.
            if (tracker.resumedCount == 0) {
                tracker.stopNeeded = true
            }
            tracker.maybeSendStopEvent()
        }
    }

    private fun maybeSendStopEvent() {
        if (startedCount == 0 && stopNeeded) {
            if (!IncognitoState.isIncognito()) {
                val instance = PrefsProvider.getInstance().context
                ViewUtils.getEventLogger(instance).logEvent("event_app_stop")
            }
            startNeeded = true
        }
    }

    override final fun onActivityCreated(activity: Activity, bundle: Bundle?) {

    }

    override final fun onActivityDestroyed(activity: Activity) {

    }

    override final fun onActivityPaused(activity: Activity) {
        resumedCount--
        if (resumedCount == 0) {
            // Wait briefly before treating the app as stopped after the last activity pauses
            handler.postDelayed(stopRunnable, 700L)
        }
    }

    override final fun onActivityResumed(activity: Activity) {
        resumedCount++
        if (resumedCount == 1) {
            // stopNeeded is still true on the first resume, or after a delayed check has already
            // run, so there is nothing to cancel; otherwise the pending check is removed, e.g. a
            // rotation that pauses and resumes within 700 ms logs no stop and no new start.
            if (stopNeeded) {
                stopNeeded = false
            } else {
                handler.removeCallbacks(stopRunnable)
            }
        }
    }

    override final fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

    }

    override final fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1 && startNeeded) {
            if (!IncognitoState.isIncognito()) {
                val instance = PrefsProvider.getInstance().context
                ViewUtils.getEventLogger(instance).logEvent("event_app_start")
                val instance2 = PrefsProvider.getInstance().context
                ViewUtils.getEventLogger(instance2).logEvent("event_launch")
            }
            startNeeded = false
        }
    }

    override final fun onActivityStopped(activity: Activity) {
        startedCount--
        maybeSendStopEvent()
    }
}
