package app.proxy

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ads.AdCache
import app.core.ProxyManager

/**
 * The application's proxy restorer (BrowserApp.proxyAdapter, registered as activity callbacks):
 * when the first activity of the process is created, the stored proxy is applied again (a stored
 * server is looked up and its local proxy started; none stored resets the proxy settings).
 */
class ProxyInitializer(
    private val proxyUtils: ProxyManager,
    proxyRepo: AdCache,
    application: Application
) : Application.ActivityLifecycleCallbacks {
    private var restored = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (restored) return
        restored = true
        proxyUtils.resetOrApply(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
