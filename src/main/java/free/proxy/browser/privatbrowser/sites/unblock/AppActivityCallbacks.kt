package free.proxy.browser.privatbrowser.sites.unblock

import app.lifecycle.ActivityLifecycleTracker

/**
 * BrowserApp's activity callbacks in the main process: the app start/stop events of
 * ActivityLifecycleTracker ("event_app_start", "event_launch", "event_app_stop").
 */
internal class AppActivityCallbacks(private val app: BrowserApp) : ActivityLifecycleTracker()
