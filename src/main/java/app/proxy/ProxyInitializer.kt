package app.proxy

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ads.AdCache
import app.core.ProxyManager

/**
 * BrowserApp's proxy adapter (activity callbacks): each activity that starts applies the stored
 * proxy choice again (manual proxy fetched for its host:port, or the proxy reset), so a stored proxy
 * is restored once the app shows.
 */
class ProxyInitializer(
    private val proxyUtils: ProxyManager,
    proxyRepo: AdCache,
    application: Application
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityStarted(activity: Activity) {
        proxyUtils.resetOrApply(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
