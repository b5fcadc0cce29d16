/*
 * Keeps one process-wide set of ad preloaders, one for each page key listed in the
 * "page_ads_control" preferences, and hands them out by scene. init stores the context, builds the
 * preloader map and registers a listener on the "config" key of "page_midevex". A change to that
 * key posts reloadAll to the main thread, which calls reportFailure on the old loaders, rebuilds
 * the map and starts splash preloading. Display methods first check PageAdUtils.canShowAds and
 * that the activity is alive, then map the scene to a page through the scene lists in prefs and
 * request from that page's loader. pageAds is replaced and read under synchronized(this), and
 * callers copy it before iterating.
 */
package ads2

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import ads.ActivityAd
import ads.EventTracker
import ads.core.BaseAd
import ads.loader.AdHolder
import ads.loader.AdPreloader
import app.consent.ConsentManager
import app.prefs.ProtoPreferences
import backend.PrefsBackend
import app.prefs.PrefsProvider
import app.telemetry.device.DeviceUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdManager {

    companion object {
        /**
         * SYNCHRONIZED lazy means the first getInstance call, from any thread, creates the single
         * instance, and every later call returns that same object.
         */
        private val instanceHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdManager() }
        @JvmStatic
        fun getInstance(): AdManager = instanceHolder.value
    }

    private var appContext: Context? = null
    /**
     * Maps a page key to its preloader; loadPageAds replaces the whole content under
     * synchronized(this).
     */
    private val pageAds: HashMap<String, AdPreloader> by lazy { hashMapOf() }

    // Read from the prefs centre of the current application each time.
    private val prefs: PrefsBackend
        get() = PrefsProvider.getInstance().getPreferences("page_ads_control")

    /**
     * reloadAll is posted here, so it always runs on the main looper whichever thread the
     * preference listener fires on.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    // --------------------------------------------------
    // Init
    // --------------------------------------------------

    fun init(context: Context) {
        appContext = context
        loadPageAds()

        // preloadSplash reads appContext, so init has to run before it.
        PrefsProvider.of(context)
            .getPreferences("page_midevex")
            .registerKeyListener("config") { _, key -> onConfigChanged(key) }
    }

    // --------------------------------------------------
    // Ad display
    // --------------------------------------------------

    fun showAdForScene(
        activity: Activity,
        scene: String,
        onDismissed: (() -> Unit)?,
        onOpened: (() -> Unit)?
    ) {
        // Every early exit and the no-ad path call callback.loadAd instead of showing an ad.
        val callback = ScreenLockListener(onDismissed, onOpened)
        if (!PageAdUtils.canShowAds(null, scene) || !DeviceUtils.isActivityAlive(activity)) {
            callback.loadAd()
            return
        }

        // The wait is the minimum delay minus the time the load took: with 1000 ms and a 300 ms
        // load it waits 700 ms, and with a 1500 ms load the result of -500 is clamped to 0.
        val minDelay = getPrefs().getLong("key_min_show_delay", 1000L)
        val startTime = System.currentTimeMillis()

        CoroutineScope(Dispatchers.Main).launch {
            val ad = if (PageAdUtils.canShowAds(null, scene)) {
                // The coroutine stays suspended until continuation is resumed; with no loader for
                // the scene it resumes with null at once, and otherwise resuming is left to the
                // AccessibilityObserver passed to request.
                suspendCoroutine<AdHolder?> { continuation ->
                    val loader = getLoader(scene)
                    if (loader != null) {
                        // Full-screen formats load for an activity (ActivityScope).
                        loader.setActivity(activity)
                        loader.request(AccessibilityObserver(continuation, 0))
                    } else {
                        continuation.resume(null)
                    }
                }
            } else null

            // Keep the ad from appearing sooner than the configured minimum delay
            val elapsed = System.currentTimeMillis() - startTime
            val remainingDelay = minDelay - elapsed
            delay(if (remainingDelay < 0) 0L else remainingDelay)

            // If the activity died during the load or the delay, nothing is shown and neither
            // callback is called.
            if (DeviceUtils.isActivityAlive(activity)) {
                if (ad != null) {
                    // The holder's ad is cast to ActivityAd and BaseAd, and the scene is stored
                    // under "page_name" before the ad is bound to the activity.
                    val activityAd = ad.takeAd() as ActivityAd
                    activityAd.setCallback(callback)
                    (activityAd as BaseAd).putExtra(scene, "page_name")
                    activityAd.bindActivity(activity)
                } else {
                    callback.loadAd()
                }
            }
        }
    }

    // The name BookmarkActivity uses.
    fun showAd(activity: Activity, scene: String, onDismissed: (() -> Unit)?, onOpened: (() -> Unit)?) =
        showAdForScene(activity, scene, onDismissed, onOpened)

    // The name HomeView uses.
    fun loadNative(activity: Activity, scene: String?, callback: (Any?) -> Unit) = showNativeAd(activity, scene, callback)

    fun showNativeAd(activity: Activity, scene: String?, callback: (Any?) -> Unit) {
        if (!PageAdUtils.canShowAds(null, scene) ||
            !DeviceUtils.isActivityAlive(activity)
        ) {
            callback.invoke(null)
            return
        }

        // A null scene skips the lookup and ends in callback(null).
        val loader = scene?.let { findLoaderForScene(it) }
        if (loader != null) {
            loader.setActivity(activity)
            loader.resetSize()
            loader.putExtra(NativeAdResources(), "admob_native_res")
            val listener = ConnectivityReceiver(callback, activity, scene)
            loader.request(listener)
        } else {
            callback.invoke(null)
        }
    }

    // --------------------------------------------------
    // Loaders
    // --------------------------------------------------

    fun getBannerLoader(): AdPreloader? = findLoaderForScene("website_banner")

    fun getLoader(scene: String): AdPreloader? = findLoaderForScene(scene)

    /** Returns the loader of the first page whose scene list contains [scene]. */
    private fun findLoaderForScene(scene: String): AdPreloader? {
        // The first page whose scene list contains the scene wins: with pages ["p1","p2"] and
        // "home" only in "$p2$_scene_list", this returns pageAds["p2"]. If that page has no loader
        // in the map, it returns null without checking later pages.
        val pageKeys = (getPrefs() as ProtoPreferences).getStringArray("ads_page_list", emptyArray())
        for (pageKey in pageKeys) {
            val scenes = (getPrefs() as ProtoPreferences).getStringArray("\$${pageKey}\$_scene_list", emptyArray())
            if (scene in scenes) {
                return synchronized(this) { pageAds[pageKey] }
            }
        }
        return null
    }

    // --------------------------------------------------
    // Loading
    // --------------------------------------------------

    private fun loadPageAds() {
        val pageKeys = (getPrefs() as ProtoPreferences).getStringArray("ads_page_list", emptyArray())
        val loaded = HashMap<String, AdPreloader>()

        for (pageKey in pageKeys) {
            // A page key listed twice gets only one loader.
            if (!loaded.containsKey(pageKey) || loaded[pageKey] == null) {
                // The loader kind depends on a case-sensitive substring of the key, checked in
                // order: "native" first, then "banner", then the default. So "home_native_banner"
                // gets getPageStyle2, and null results are left out of the map.
                val loader: AdPreloader? = if (pageKey.contains("native", false)) {
                    EventTracker.tracker!!.getPageStyle2(pageKey)
                } else if (pageKey.contains("banner", false)) {
                    EventTracker.tracker!!.startPage(pageKey)
                } else {
                    EventTracker.tracker!!.getPageStyle1(pageKey)
                }
                loader?.let { loaded[pageKey] = it }
            }
        }

        // The new map is built outside the lock and swapped in under it, so readers see either the
        // old set or the new set, never a half-built one.
        synchronized(this) {
            pageAds.clear()
            pageAds.putAll(loaded)
        }
    }

    private fun reloadAll() {
        val oldAds = HashMap<String, AdPreloader?>()
        synchronized(this) {
            oldAds.putAll(pageAds)
        }

        // The old loaders come from a snapshot taken under the lock, so reportFailure runs without
        // holding it.
        for ((_, loader) in oldAds) {
            loader?.reportFailure()
        }

        loadPageAds()
        preloadSplash()
    }

    // --------------------------------------------------
    // Preloading
    // --------------------------------------------------

    internal fun preloadPages() {
        // Each page preloads with "$key$_preload_max" (default 0) and "$key$_preload_concurrent"
        // (default 1); for example, page "home" reads "$home$_preload_max".
        val loaded = HashMap<String, AdPreloader?>()
        synchronized(this) {
            loaded.putAll(pageAds)
        }

        for (pageKey in loaded.keys) {
            val loader = loaded[pageKey]
            if (loader != null) {
                loader.onResult(
                    getPrefs().getInt("\$${pageKey}\$_preload_max", 0),
                    getPrefs().getInt("\$${pageKey}\$_preload_concurrent", 1)
                )
            }
        }
    }

    fun preloadSplash() {
        // Nothing is preloaded unless ConsentManager allows ad requests.
        if (!ConsentManager.getInstance(appContext).canRequestAds()) return

        val activityManager = appContext?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val packageName = appContext?.packageName.toString()

        // The app counts as foreground when any running process whose name contains the package
        // name has IMPORTANCE_FOREGROUND. A null process list counts as background, and then
        // nothing is preloaded.
        val runningProcesses = activityManager.runningAppProcesses
        var isForeground = false
        if (runningProcesses != null) {
            for (processInfo in runningProcesses) {
                if (processInfo.processName != null &&
                    processInfo.processName.contains(packageName, false) &&
                    processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                ) {
                    isForeground = true
                    break
                }
            }
        }

        if (isForeground) {
            val loader = getLoader("splash_standalone")
            if (loader != null) {
                // With a splash loader, only the splash page is preloaded here, and a waiter built
                // from this manager is registered first. Without one, every page is preloaded at
                // once.
                loader.addWaiter(AccessibilityObserver(this, 1))
                loader.onResult(
                    getPrefs().getInt("\$splash_standalone\$_preload_max", 0),
                    getPrefs().getInt("\$splash_standalone\$_preload_concurrent", 1)
                )
            } else {
                preloadPages()
            }
        }
    }

    // --------------------------------------------------
    // Listeners
    // --------------------------------------------------

    private fun onConfigChanged(key: String?) {
        // TextUtils.equals returns false for a null key, so only the "config" key triggers a
        // reload.
        if (TextUtils.equals(key, "config")) {
            mainHandler.post { reloadAll() }
        }
    }

    /**
     * The JvmName keeps this method's JVM signature apart from the getter generated for the prefs
     * property, which would also be getPrefs.
     */
    @JvmName("prefsBackend")
    private fun getPrefs(): PrefsBackend = prefs
}
