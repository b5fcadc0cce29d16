package free.proxy.browser.privatbrowser.sites.unblock.process

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import ads2.AdManager
import ads2.PageAdUtils
import free.proxy.browser.privatbrowser.sites.unblock.dialog.AdLoadingActivity

/**
 * The hot splash: when the app comes back to the front, the splash ad scene
 * "reload_splash_standalone" is shown through the ad wait screen (AdLoadingActivity), if the scene's
 * gate allows it. Activities registered with [exclude] (the cold splash, the notification landing)
 * never trigger it, and [prepare] skips the next return (an ad is on its way, so leaving for it and
 * coming back is not a new start).
 */
object HotSplash {
    const val SCENE = "reload_splash_standalone"

    private val excluded = HashSet<ComponentName>()
    private var startedCount = 0
    private var wentToBackground = false
    private var skipNext = false
    private var registeredApp: Application? = null

    /** Starts watching the app's activities. */
    @JvmStatic
    fun start(application: Application) {
        if (registeredApp === application) return
        registeredApp = application
        startedCount = 0
        wentToBackground = false
        skipNext = false
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                if (startedCount++ == 0 && wentToBackground) {
                    wentToBackground = false
                    onForeground(activity)
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (--startedCount <= 0) {
                    startedCount = 0
                    if (!activity.isChangingConfigurations) wentToBackground = true
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** An activity that never shows the hot splash when it brings the app back. */
    @JvmStatic
    fun exclude(component: ComponentName) {
        excluded.add(component)
    }

    /** Called when an ad is about to be shown: the next return to the front shows no hot splash. */
    @JvmStatic
    fun prepare() {
        skipNext = true
    }

    private fun onForeground(activity: Activity) {
        if (skipNext) {
            skipNext = false
            return
        }
        if (activity is AdLoadingActivity || excluded.contains(activity.componentName)) return
        // Only when the scene is allowed and mapped to an ad page (no ad page: nothing to wait for).
        if (!PageAdUtils.canShowAds(activity, SCENE) || AdManager.getInstance().getLoader(SCENE) == null) return
        activity.startActivity(Intent(activity, AdLoadingActivity::class.java).putExtra("page_name", SCENE))
    }
}
