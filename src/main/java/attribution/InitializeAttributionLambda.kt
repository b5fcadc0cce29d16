/*
 * Loads the saved attribute from preferences, then chooses how this process keeps it current. The
 * main process, whose name equals the package name, collects the Adjust-fed flow on IO and
 * suspends there. Any other process registers a preference-change listener instead.
 */
package attribution

import app.maps.logAttribution
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

internal suspend fun AttributionManager.initializeAttribution()
{
    currentAttribute = AttributeHelper(prefs)

    // At startup, logs only an attribute that is tracked but not yet resolved, and only when a
    // cache exists.
    if (currentAttribute.isTracked() && currentAttribute.isResolved().not() && attributionCache != null)
    {
        logAttribution(currentAttribute)
    }

    val packageName = context.packageName
    val processName = if (Build.VERSION.SDK_INT >= 28)
    {
        Application.getProcessName()
    }
    else
    {
        try
        {
            val activityManager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val myPid = android.os.Process.myPid()
            // A missing entry throws, so the catch falls back to the package name and this process
            // is treated as the main one.
            val info = activityManager.runningAppProcesses.firstOrNull { it.pid == myPid } ?: throw Exception()
            info.processName
        }
        catch (e: Throwable)
        {
            application.packageName
        }
    }

    // Only the main process collects attribution; other processes follow preference changes
    if ((TextUtils.equals(packageName, processName)))
    {
        AttributionProducer(scope, this@initializeAttribution).flowOn(Dispatchers.IO).collect(AttributionEmitter(this))
    }
    else
    {
        prefs.registerOnSharedPreferenceChangeListener(PreferencesListener(this))
    }
}
