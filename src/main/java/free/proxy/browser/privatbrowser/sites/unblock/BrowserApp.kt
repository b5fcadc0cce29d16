/*
 * Sets up the application process in two phases. attachBaseContext registers preference defaults,
 * including ads configuration bytes taken from an asset or built as an empty configuration, and
 * hooks InitTask to the preferences becoming ready. onCreate starts trackers, policy and
 * attribution setup, the ad and recall event flows, Firebase, crash handlers and the dependency
 * component, with several steps limited to the main process. runOrDefer runs InitTask at once if
 * onCreate has set created, and otherwise parks it in pendingTask for onCreate to run. The
 * lateinit fields are filled only by the inject call near the end of onCreate.
 */
package free.proxy.browser.privatbrowser.sites.unblock

import android.app.Application
import bookmark.BookmarkRepository
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.google.android.play.core.integrity.f0_2
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.protobuf.nano.MessageNano
import com.zenralix.mpsp.nano.`PreferenceProto$PreferenceItem`
import com.zenralix.mpsp.nano.`PreferenceProto$PreferenceStorage`
import com.zenralix.midevex.proto.nano.`MideVexProto$AdsConfiguration`
import com.tencent.bugly.crashreport.CrashReport
import ads.EventTracker
import ads2.PowerCallback
import analytics.EventLogger
import androidx.lifecycle.ProcessLifecycleOwner
import ads2.AdManager
import app.core.AppUtils
import app.core.ProxyNotifications
import app.core.AppUtils.toMap
import policy.EventReporter
import policy.PolicySource
import app.core.PreferenceStore
import app.device.PreferenceEntry
import app.di.DependencyInjector
import app.telemetry.device.DeviceUtils
import app.intent.BrowserIntentFactory
import app.intent.CollectorWrapper
import app.maps.logAttribution
import attribution.AttributeHelper
import attribution.AttributionManager
import app.intent.TriggerEvent
import app.lifecycle.ActivityLifecycleTracker
import app.prefs.PrefsProvider
import app.recall.PrefChangeListener
import free.proxy.browser.privatbrowser.sites.unblock.recall.ads.inner.BackHomeObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import free.proxy.browser.privatbrowser.sites.unblock.process.HotSplash
import free.proxy.browser.privatbrowser.sites.unblock.simplify.BrowserCommSimplifyFunActivity
import free.proxy.browser.privatbrowser.sites.unblock.splash.SplashActivity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.io.IOException
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit
import app.fcm.FcmTokenListener

class BrowserApp : Application() {
    /**
     * Set in onCreate after the HotSplash exclusions. runOrDefer reads it to decide whether
     * InitTask runs now or waits in pendingTask.
     */
    private var created: Boolean = false
    /**
     * Holds the InitTask that runOrDefer queued before created was set. onCreate runs it and then
     * clears it, and nothing reads the field after that.
     */
    private var pendingTask: InitTask? = null

    lateinit var leakCanaryUtils: f0_2

    lateinit var bookmarkModel: BookmarkRepository

    lateinit var databaseScheduler: Scheduler

    lateinit var injectedHelper: app.log.Logger

    lateinit var buildInfo: appmodule.AppModule

    lateinit var proxyAdapter: app.proxy.ProxyInitializer

    lateinit var proxyUtils: app.core.ProxyManager

    lateinit var applicationComponent: app.di.BrowserComponent

    init {
        // Publishing the instance from the constructor lets getInstance succeed during
        // attachBaseContext, which Android calls before onCreate.
        appInstance = this
    }

    /**
     * Android calls this before onCreate, so these defaults are registered before onCreate reads
     * values such as key_active_alarm_interval.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        val prefProvider = PrefsProvider.getInstance(this)
        val pageConfig = `PreferenceProto$PreferenceStorage`()
        val items: MutableList<`PreferenceProto$PreferenceItem`> = ArrayList()
        // Each run block builds one PreferenceEntry and appends its proto to items, so the list
        // holds ads control, then precise_policy, then the ads configuration bytes.
        run {
            val itemBuilder = PreferenceEntry()
            itemBuilder.setPage("page_ads_control")
            itemBuilder.setKey("key_disable")
            itemBuilder.setValueType(11)
            itemBuilder.setValue(false)
            itemBuilder.clearOverride()
            items.add(itemBuilder.toProto())
        }
        run {
            val itemBuilder = PreferenceEntry()
            itemBuilder.setKey("precise_policy")
            itemBuilder.setValueType(11)
            itemBuilder.setValue(false)
            itemBuilder.clearOverride()
            itemBuilder.setPage("page_default")
            items.add(itemBuilder.toProto())
        }
        run {
            val itemBuilder = PreferenceEntry()
            itemBuilder.setKey("key_ads_configuration")
            itemBuilder.setValueType(16)
            // Every branch below leaves jsonData non-null by the time setValue runs: it holds the
            // special-locale bytes, the asset buffer or a version 2 fallback.
            var jsonData: ByteArray? = null
            // When AppUtils.isSpecialLocale() is true, an empty configuration with version 1 is used. Otherwise
            // the asset is read, and an empty version 2 configuration replaces it on a read
            // failure or any other exception.
            if (AppUtils.isSpecialLocale()) {
                // targetPackage is the app's own package name, and providers and pages are left as
                // empty arrays.
                val configuration = `MideVexProto$AdsConfiguration`()
                configuration.apiVersion = 1
                configuration.version = 1L
                configuration.targetPackage = "free.proxy.browser.privatbrowser.sites.unblock"
                configuration.providers = arrayOf()
                configuration.pages = arrayOf()
                jsonData = MessageNano.toByteArray(configuration)
            } else {
                try {
                    val context = applicationContext
                    jsonData = try {
                        val inputStream = context.assets.open("")
                        val buffer = ByteArray(inputStream.available())
                        inputStream.read(buffer)
                        inputStream.close()
                        buffer
                    } catch (e: IOException) {
                        e.printStackTrace()
                        null
                    }
                    if (jsonData == null) {
                        val configuration = `MideVexProto$AdsConfiguration`()
                        configuration.apiVersion = 1
                        configuration.version = 2L
                        configuration.targetPackage = "free.proxy.browser.privatbrowser.sites.unblock"
                        configuration.providers = arrayOf()
                        configuration.pages = arrayOf()
                        jsonData = MessageNano.toByteArray(configuration)
                    }
                } catch (e: Exception) {
                    val configuration = `MideVexProto$AdsConfiguration`()
                    configuration.apiVersion = 1
                    configuration.version = 2L
                    configuration.targetPackage = "free.proxy.browser.privatbrowser.sites.unblock"
                    configuration.providers = arrayOf()
                    configuration.pages = arrayOf()
                    jsonData = MessageNano.toByteArray(configuration)
                }
            }
            itemBuilder.setValue(jsonData)
            itemBuilder.clearOverride()
            itemBuilder.setPage("page_ads_configuration")
            items.add(itemBuilder.toProto())
        }
        // The same -1 is compared against getMaxCount below.
        pageConfig.version = -1L
        pageConfig.list = items.toTypedArray()
        prefProvider.registerDefaults(pageConfig)
        // Saves only when getMaxCount is negative and not -1. For example, -3 saves, while -1 or 5
        // skips the save.
        if (prefProvider.getMaxCount() < 0 && pageConfig.version != prefProvider.getMaxCount()) {
            prefProvider.save(pageConfig)
        }
        // When the preferences report ready, runOrDefer either runs InitTask at once or stores it
        // for onCreate to run.
        prefProvider.addReadyCallback { runOrDefer(this) }
    }

    val isVerified: Boolean
        get() = PrefsProvider.getInstance(this).getPrefs().getBoolean("key_is_verify", true)

    /**
     * Reads the bytes stored under the key that attachBaseContext gave a default and hands them to
     * the tracker. It does nothing when there are no bytes, and the ?. call skips a null tracker.
     */
    fun loadAdsConfiguration() {
        val adsConfiguration = PrefsProvider.getInstance(this).getPreferences("page_ads_configuration").getBytes("key_ads_configuration")
        if (adsConfiguration != null) {
            EventTracker.tracker?.onConfigChanged(adsConfiguration)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Firebase is initialized first so that the Analytics, Crashlytics and Messaging calls
        // later in onCreate find a default app.
        FirebaseApp.initializeApp(this)
        DeviceUtils.init(applicationContext)
        val activeReportHelper = com.zenralix.tracker.ActiveReporter.get(this)
        activeReportHelper.enableAlarm()
        activeReportHelper.enableJob()
        // The interval is read in minutes and defaults to 120 when unset, which is two hours.
        activeReportHelper.setInterval(PrefsProvider.getInstance(this).getPrefs().getLong("key_active_alarm_interval", 120), TimeUnit.MINUTES)
        // An unset key_event_black_list gives an empty HashSet as the tracker's blacklist.
        val blackList = PrefsProvider.getInstance(this).getPrefs().getStringSet("key_event_black_list", HashSet())
        val eventReportHelper = com.zenralix.tracker.Tracker.getInstance(this)
        eventReportHelper.setEventBlackList(blackList!!)
        com.zenralix.tracker.Tracker.getInstance(this).setActiveReporter(activeReportHelper)
        // AppActivityCallbacks is registered only in the main process, while proxyAdapter is
        // registered in every process near the end of onCreate.
        if (AppUtils.isMainProcess(this)) {
            registerActivityLifecycleCallbacks(AppActivityCallbacks(this))
        }
        if (AppUtils.isMainProcess(this)) {
            val configBuilder = PolicySource.Builder()
            // The first access here runs the ApiUrlProvider.POLICY_URL initializer. The cast
            // throws ClassCastException if the value is not a String.
            configBuilder.setUrl(configValueLazy.value as String)
            configBuilder.setDebugMode(AppUtils.isSpecialLocale())
            // 20 seconds becomes 20000 ms.
            configBuilder.setTimeout(TimeUnit.SECONDS.toMillis(20L))
            // Policy events are forwarded to PrefsProvider.logEvent after toMap turns their params
            // into a map.
            configBuilder.setEventReporter(EventReporter { name, params -> PrefsProvider.logEvent(name, params.toMap()) })
            configBuilder.addParam("pkgName", packageName)
            val attributionHelper = PrefsProvider.getInstance(this).getPreferences("attribute_helper")
            var attribute: AttributeHelper? = AttributeHelper(attributionHelper)
            // Attribution fields are only sent when isValid() reports the stored data as usable.
            if (!(attribute!!.isValid())) {
                attribute = null
            }
            if (attribute != null) {
                // There are seven attribution params, and all of them come from the same
                // AttributeHelper.
                configBuilder.addParam("media_source", attribute.mediaSource())
                configBuilder.addParam("install_time", attribute.installTime())
                configBuilder.addParam("click_time", attribute.clickTime())
                configBuilder.addParam("ad_site_id", attribute.adSiteId())
                configBuilder.addParam("ad_plan_id", attribute.adPlanId())
                configBuilder.addParam("ad_campaign_id", attribute.adCampaignId())
                configBuilder.addParam("ad_creative_id", attribute.adCreativeId())
            }
            configBuilder.addParam("midevex_api_version_code", 1.toString())
            // The upgrade report later in onCreate reads this back through getInstance()?., so a
            // null instance there is skipped.
            policy.Analytics.init(this, configBuilder.build())
            val selfAttributeUrl = BrowserIntentFactory.currentValue()
            // A non-null attribution cache turns on the logging of attribution changes.
            val defaultConfigSourceFactory = ::logAttribution
            // The AttributionManager is built only for what its constructor does, and the instance
            // is not kept.
            AttributionManager(this, selfAttributeUrl, defaultConfigSourceFactory)
        }
        // The PowerCallback overrides nothing. Initialization comes right before
        // loadAdsConfiguration passes bytes to EventTracker.tracker.
        EventTracker.initialize(this, object : PowerCallback {})
        loadAdsConfiguration()
        HotSplash.start(this)
        HotSplash.exclude(ComponentName(applicationContext, SplashActivity::class.java))
        HotSplash.exclude(ComponentName(applicationContext, BrowserCommSimplifyFunActivity::class.java))
        // created is set before the pending task is read. From here on, a ready callback runs
        // InitTask directly instead of storing it where nothing would read it again.
        created = true
        val pendingTask: InitTask? = pendingTask
        if (pendingTask != null) {
            // Runs the InitTask that runOrDefer deferred and then clears it, so this spot does not
            // run it twice.
            pendingTask.run()
            this.pendingTask = null
        }
        if (AppUtils.isMainProcess(this)) {
            val configListener = RecallEventReporter(this)
            val config = callbackFlow<TriggerEvent> {
                // The callbackFlow body hands its producer scope to AdInitCoroutine.run.
                AdInitCoroutine(this@BrowserApp).run(this)
            }
            val dispatcher = Dispatchers.Default
            // SharingStarted.Eagerly starts the upstream at once in a scope that is never
            // cancelled here. With replay 0, events sent before a collector subscribes are not
            // delivered to it.
            val config2 = config.shareIn(
                CoroutineScope(dispatcher), SharingStarted.Eagerly, 0
            )
            // Both derived flows collect the single shared config2, so the callbackFlow body runs
            // once for both. Each one collects through a CollectorWrapper built with a different
            // int.
            val aviConfig = flow<TriggerEvent> { config2.collect(CollectorWrapper(this, 0)) }
            val preConfig = flow<TriggerEvent> { config2.collect(CollectorWrapper(this, 1)) }
            // Each derived flow is drained by its own launched job, and both report through the
            // same RecallEventReporter.
            CoroutineScope(dispatcher).launch { RecallFlowCollector(aviConfig, configListener).collect() }
            CoroutineScope(dispatcher).launch { RecallCollectorJob(preConfig, this@BrowserApp, configListener).collect() }
            val pageRecallConfig = PrefsProvider.getInstance(applicationContext).getPreferences("page_recall")
            // PrefChangeListener(0) is registered for key_fsi_app_env_filter on page_recall.
            pageRecallConfig.registerKeyListener("key_fsi_app_env_filter", PrefChangeListener(0))
        }
        // Any exception from the Firebase user setup is printed and ignored, so the rest of
        // onCreate still runs.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            // Analytics and Crashlytics get the same device id from DeviceUtils.
            firebaseAnalytics.setUserId(DeviceUtils.getUniqueId(this))
            val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
            firebaseCrashlytics.setUserId(DeviceUtils.getUniqueId(this))
            val firebaseMessaging = FirebaseMessaging.getInstance()
            firebaseMessaging.isAutoInitEnabled = true
            // FcmTokenListener is called when the token task completes, whether it succeeded or
            // failed.
            FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (AppUtils.isSpecialLocale()) {
            // CrashReport is set up only when AppUtils.isSpecialLocale() is true, and any
            // exception from it is dropped without logging.
            try {
                CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
                CrashReport.setUserId(DeviceUtils.getUniqueId(this))
            } catch (e: Exception) {
            }
        }
        if (AppUtils.isMainProcess(this)) {
            // Restarts the toolbar service on the main thread after 2000 ms, which is 2 seconds.
            Handler(Looper.getMainLooper()).postDelayed({ ProxyNotifications.restartForegroundService() }, 2_000)
            // setAppVersion runs and the upgrade value 10 is reported whenever the stored version is not 10.
            if (PreferenceStore.getAppVersion() != 10) {
                PreferenceStore.setAppVersion()
                val oldVer: HashMap<String, String> = HashMap()
                oldVer["upgrade"] = 10.toString()
                policy.Analytics.getInstance()?.updateFromMap(oldVer)
            }
        }
        // getProcessName and setDataDirectorySuffix need API 28. WebView cannot share one data
        // directory across processes, so the :incognito process gets its own suffix, and this must
        // happen before that process creates a WebView.
        if (Build.VERSION.SDK_INT >= 28) {
            if (getProcessName() == packageName + ":incognito") {
                WebView.setDataDirectorySuffix("incognito")
            }
        }
        // The handler already installed is passed into CrashHandler when it is replaced.
        Thread.setDefaultUncaughtExceptionHandler(
            app.exception.CrashHandler(
                this, Thread.getDefaultUncaughtExceptionHandler()
            )
        )
        // Errors that RxJava cannot deliver go to IgnoreErrorConsumer.INSTANCE instead of the
        // default, which hands them to the thread's uncaught-exception handler. The handler is set
        // before the bookmark chain subscribes below.
        RxJavaPlugins.setErrorHandler(IgnoreErrorConsumer.INSTANCE)

        // The component must be built before injection. Until inject(this) runs, reading
        // the lateinit fields throws UninitializedPropertyAccessException.
        val appComponentBuilder = DependencyInjector.builder()
        appComponentBuilder.setApplication(this)
        appComponentBuilder.setAppModule(appmodule.AppModule())
        applicationComponent = appComponentBuilder.build()
        // Inject the fields of this application
        DependencyInjector.getInstance(this).inject(this)

        // The bookmark import runs on databaseScheduler and is skipped when ZeroPredicate
        // rejects the value.
        val completable: Completable = Single.fromCallable { bookmarkModel.count() }
            .filter(ZeroPredicate.INSTANCE)
            .flatMapCompletable(BookmarkLoadFunction(this))
        // subscribeOn moves the count query onto databaseScheduler. subscribe() has no error
        // callback, so any error from the chain goes to the RxJava handler set above.
        completable.subscribeOn(databaseScheduler).subscribe()

        if (buildInfo.buildType == 1) {
            // Fails fast when the debug helper was not injected
            leakCanaryUtils
        }
        // When buildType is 1, every WebView in this process can be inspected through remote
        // debugging.
        if (buildInfo.buildType == 1) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        // BackHomeObserver follows the whole-process lifecycle from ProcessLifecycleOwner rather
        // than that of any one activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            BackHomeObserver()
        )

        // proxyAdapter comes from injection and receives activity lifecycle callbacks in every
        // process.
        registerActivityLifecycleCallbacks(proxyAdapter)

        AdManager.getInstance().init(this)
        // proxyUtils is read only after inject has run, so this lateinit is set by now.
        proxyUtils.installAuthenticator()
    }

    companion object {
        private var appInstance: BrowserApp? = null
        private var initFlagValue: Boolean = false

        /**
         * Runs InitTask at once when onCreate has set created. Otherwise it stores a new InitTask
         * in pendingTask and replaces any earlier one.
         */
        @JvmStatic
        private fun runOrDefer(app: BrowserApp) {
            if (app.created) {
                InitTask(app).run()
            } else {
                app.pendingTask = InitTask(app)
            }
        }

        /**
         * Each lazy takes an initializer from ApiUrlProvider and computes its value on first
         * access. configValueLazy is first read in onCreate for the policy URL.
         */
        private val bridgeLazy: Lazy<*> = lazy(
            ApiUrlProvider.BASE_URL
        )
        private val configValueLazy: Lazy<*> = lazy(
            ApiUrlProvider.POLICY_URL
        )

        /** Read only; a constant of the startup code. */
        @JvmField
        val STARTUP_PHASE: Int = 0

        @JvmStatic
        fun getLazyBridge(): Lazy<*> {
            return bridgeLazy
        }

        val lazyBridge: Lazy<*>
            @JvmName("lazyBridge") get() = bridgeLazy

        /** Set at construction, so it is there for every caller once the process has started. */
        @JvmStatic
        fun getInstance(): BrowserApp {
            return appInstance!!
        }

        val instance: BrowserApp
            @JvmName("instance") get() = appInstance!!

        /**
         * A plain static flag with no synchronization, and setInitFlag is its only writer.
         */
        val initFlag: Boolean
            @JvmStatic get() = initFlagValue

        @JvmStatic
        fun setInitFlag(initFlag: Boolean) {
            initFlagValue = initFlag
        }
    }
}
