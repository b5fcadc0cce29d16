package com.zenralix.tracker

import analytics.EventLogger
import android.content.Context
import tracking.ReporterSettings
import tracking.TrackerConfig

/**
 * The tracker's entry point (BrowserApp sets it up at start): sets up the reporters
 * (TrackerConfig), applies the event blacklist to the app's event logger, starts the active
 * heartbeat and reports activity (the alarm receiver and the job service call reportActive).
 */
class Tracker private constructor(private val context: Context) {
    private var activeReporter: ActiveReporter? = null

    init {
        TrackerConfig.initialize(context, ReporterSettings())
    }

    /** Events with these names are not reported. */
    fun setEventBlackList(names: Set<String>) {
        EventLogger.setBlackList(names)
    }

    /** Starts the heartbeat as the reporter is configured. */
    fun setActiveReporter(reporter: ActiveReporter) {
        activeReporter = reporter
        reporter.start()
    }

    /** One heartbeat: the app is active (event_active). */
    fun reportActive() {
        EventLogger.get(context).logEvent(EVENT_ACTIVE)
    }

    companion object {
        const val EVENT_ACTIVE = "event_active"

        @Volatile
        private var instance: Tracker? = null

        /** One per application (a new application, e.g. a test's fresh app, gets its own). */
        @JvmStatic
        fun getInstance(context: Context): Tracker {
            val app = context.applicationContext ?: context
            instance?.let { if (it.context === app) return it }
            synchronized(this) {
                instance?.let { if (it.context === app) return it }
                return Tracker(app).also { instance = it }
            }
        }
    }
}
