/*
 * Calls DeviceUtils.initFirstOpenTime on every activity creation in the app, not just the first.
 * The other lifecycle callbacks are left empty, so keeping only the first time has to happen
 * inside that method.
 */
package app.telemetry.device

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Registered by DeviceUtils.init: the first activity shown records the first-open-UI time. */
internal class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        DeviceUtils.initFirstOpenTime()
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
