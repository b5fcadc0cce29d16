package free.proxy.browser.privatbrowser.sites.unblock

import ac.l1_2
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import cc.q_2
import com.applovin.impl.sdk.m0_2
import com.google.android.play.core.integrity.f0_2
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.protobuf.nano.MessageNano
import com.zenralix.mpsp.nano.PreferenceProto
import com.zenralix.midevex.proto.nano.`MideVexProto$AdsConfiguration`
import com.tencent.bugly.crashreport.CrashReport
import app.di.s_2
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
import app.fcm.a0_2
import app.core.r_2
import xb.c0_2

class BrowserApp : Application() {
    private var created: Boolean = false
    private var pendingTask: PreferencesReadyTask? = null

    lateinit var leakCanaryUtils: f0_2

    lateinit var bookmarkModel: z6.i_2

    lateinit var databaseScheduler: Scheduler

    lateinit var injectedHelper: t7.b_2

    lateinit var buildInfo: d7.a_2

    lateinit var proxyAdapter: j6.b_2

    lateinit var proxyUtils: u8.o_2

    lateinit var applicationComponent: e6.b_2

    /**
     * Set at construction, so getInstance is non-null before attachBaseContext and onCreate run.
     */
    init {
        appInstance = this
    }

    /**
     * Registers default preference pages before onCreate, because the ready callback below may
     * fire before onCreate.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        val prefProvider = a4.b_2.c(this)
        val pageConfig = PreferenceProto.PreferenceStorage()
        val items: MutableList<PreferenceProto.PreferenceItem> = ArrayList()
        run {
            val itemBuilder = e4.a_2()
            itemBuilder.c("page_ads_control")
            itemBuilder.b("key_disable")
            itemBuilder.f(11)
            itemBuilder.e(false)
            itemBuilder.d()
            items.add(itemBuilder.a())
        }
        run {
            val itemBuilder = e4.a_2()
            itemBuilder.b("precise_policy")
            itemBuilder.f(11)
            itemBuilder.e(false)
            itemBuilder.d()
            itemBuilder.c("page_default")
            items.add(itemBuilder.a())
        }
        run {
            val itemBuilder = e4.a_2()
            itemBuilder.b("key_ads_configuration")
            itemBuilder.f(16)
            var jsonData: ByteArray? = null
            // When u8.d_2.c() is true, an empty configuration with version 1 is used. Otherwise
            // the asset is read, and an empty version 2 configuration replaces it on a read
            // failure or any other exception.
            if (u8.d_2.c()) {
                val configuration = `MideVexProto$AdsConfiguration`()
                configuration.apiVersion = 1
                configuration.version = 1L
                configuration.targetPackage = "free.proxy.browser.privatbrowser.sites.unblock"
                configuration.providers = arrayOf()
                configuration.pages = arrayOf()
                jsonData = MessageNano.toByteArray(configuration)
            } else {
                try {
                    val context = o5.d_2.b()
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
            itemBuilder.e(jsonData)
            itemBuilder.d()
            itemBuilder.c("page_ads_configuration")
            items.add(itemBuilder.a())
        }
        pageConfig.version = -1L
        pageConfig.list = items.toTypedArray()
        prefProvider.B(pageConfig)
        // F is called only for a stored version below zero other than -1. A stored -2 calls F, but
        // -1 or 0 does not.
        if (prefProvider.r() < 0 && pageConfig.version != prefProvider.r()) {
            prefProvider.F(pageConfig)
        }
        // The callback may arrive before onCreate. runOrDefer holds the task until created is
        // true.
        prefProvider.A { runOrDefer(this) }
    }

    val isVerified: Boolean
        get() = a4.b_2.c(this).e().getBoolean("key_is_verify", true)

    fun loadAdsConfiguration() {
        // Null when nothing is stored, and then the ad manager keeps its current configuration.
        val adsConfiguration = a4.b_2.c(this).d("page_ads_configuration").r("key_ads_configuration")
        if (adsConfiguration != null) {
            k4.m_2.a().I(adsConfiguration)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Firebase is initialized first, so the getInstance calls later in onCreate find a default
        // app.
        FirebaseApp.initializeApp(this)
        w3.h_2.p(applicationContext)
        val activeReportHelper = i4.c.a(this)
        activeReportHelper.l()
        activeReportHelper.m()
        // The interval defaults to 120 minutes, which is two hours, when no value is stored.
        activeReportHelper.k(a4.b_2.c(this).e().getLong("key_active_alarm_interval", 120), TimeUnit.MINUTES)
        // A missing key returns the empty default set, so the !! below holds for that case.
        val blackList = a4.b_2.c(this).e().getStringSet("key_event_black_list", HashSet())
        val eventReportHelper = i4.a_2.k0(this)
        eventReportHelper.h(blackList!!)
        i4.a_2.k0(this).j(activeReportHelper)
        if (u8.d_2.b(this)) {
            registerActivityLifecycleCallbacks(o5.j_2())
        }
        if (u8.d_2.b(this)) {
            val configBuilder = c4.b_2()
            configBuilder.l(configValueLazy.value as String)
            configBuilder.h(u8.d_2.c())
            // The timeout is 20 seconds, which is 20000 ms.
            configBuilder.i(TimeUnit.SECONDS.toMillis(20L))
            configBuilder.j(androidx.constraintlayout.core.state.a_2(this, 20))
            configBuilder.a("pkgName", packageName)
            val attributionHelper = a4.b_2.c(this).d("attribute_helper")
            var attribute: v3.g_2? = v3.g_2(attributionHelper)
            // Attribution fields are only sent when j() reports the stored data as usable.
            if (!(attribute!!.j())) {
                attribute = null
            }
            if (attribute != null) {
                configBuilder.a("media_source", attribute.h())
                configBuilder.a("install_time", attribute.g())
                configBuilder.a("click_time", attribute.e())
                configBuilder.a("ad_site_id", attribute.d())
                configBuilder.a("ad_plan_id", attribute.c())
                configBuilder.a("ad_campaign_id", attribute.a())
                configBuilder.a("ad_creative_id", attribute.b())
            }
            configBuilder.a("midevex_api_version_code", 1.toString())
            c4.c.f(this, c4.b_2(configBuilder))
            val selfAttributeUrl = o5.d_2.a()
            val defaultConfigSourceFactory = a9.i_2()
            v3.m_2(this, selfAttributeUrl, defaultConfigSourceFactory)
        }
        val prefCenter = m0.e_2()
        prefCenter.f()
        prefCenter.e()
        m0.b_2.d(this, prefCenter)
        k4.m_2.b(this, w5.m_2())
        loadAdsConfiguration()
        m0.a_2.y(this)
        a4.b_2.f().g(this)
        HotSplash.e(this)
        HotSplash.d(ComponentName(applicationContext, SplashActivity::class.java))
        HotSplash.d(ComponentName(applicationContext, BrowserCommSimplifyFunActivity::class.java))
        // created is set before the held task runs, so any later ready callback runs at once. The
        // held task runs after ads configuration and HotSplash setup.
        created = true
        val pendingTask: PreferencesReadyTask? = pendingTask
        if (pendingTask != null) {
            pendingTask.run()
            this.pendingTask = null
        }
        if (u8.d_2.b(this)) {
            val configListener = ConfigListener(this)
            val config = ac.k_2.k(
                ConfigFlowSource(this, null)
            )
            val dispatcher = q_2.a
            val config2 = ac.k_2.w(
                config, c0_2.b(dispatcher), l1_2.a(), 0
            )
            val aviConfig = o5.g_2(config2, 0)
            val preConfig = o5.g_2(config2, 1)
            // Both collectors read the same config2 flow and are launched on scopes built from the
            // same dispatcher.
            c0_2.F(c0_2.b(dispatcher), null, 0, FirstConfigCollector(aviConfig, configListener, null), 3)
            c0_2.F(c0_2.b(dispatcher), null, 0, SecondConfigCollector(preConfig, this, configListener, null), 3)
            e4.d_2.c().h()
            val pageRecallConfig = a4.b_2.c(applicationContext).d("page_recall")
            pageRecallConfig.F("key_fsi_app_env_filter", a8.a_2(0))
        }
        // Firebase failures are only printed, so the rest of startup still runs.
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            firebaseAnalytics.setUserId(w3.h_2.i(this))
            val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
            firebaseCrashlytics.setUserId(w3.h_2.i(this))
            val firebaseMessaging = FirebaseMessaging.getInstance()
            firebaseMessaging.isAutoInitEnabled = true
            FirebaseMessaging.getInstance().token.addOnCompleteListener(a0_2())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (u8.d_2.c()) {
            try {
                CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
                CrashReport.setUserId(w3.h_2.i(this))
            } catch (e: Exception) {
            }
        }
        if (u8.d_2.b(this)) {
            // Runs m0_2(12) on the main thread after 2000 ms, which is 2 seconds.
            Handler(Looper.getMainLooper()).postDelayed(m0_2(12), 2_000)
            // r_2.f runs and the upgrade value 10 is reported whenever r_2.b() is not 10.
            if (r_2.b() != 10) {
                r_2.f()
                val oldVer: MutableMap<String, String> = HashMap()
                oldVer["upgrade"] = 10.toString()
                c4.c.e().v(oldVer)
            }
        }
        // getProcessName needs API 28. onCreate runs in every process, and only the ":incognito"
        // process makes this call.
        if (Build.VERSION.SDK_INT >= 28) {
            if (getProcessName() == packageName + ":incognito") {
                androidx.webkit.internal.c.p()
            }
        }
        // The handler already installed is passed into o5.b_2 when it is replaced.
        Thread.setDefaultUncaughtExceptionHandler(
            o5.b_2(
                Thread.getDefaultUncaughtExceptionHandler()
            )
        )
        RxJavaPlugins.setErrorHandler(RxErrorHandler.INSTANCE)

        // The component must be built before injection. Until s_2.b(this).d(this) runs, reading
        // the lateinit fields throws UninitializedPropertyAccessException.
        val appComponentBuilder = s_2.a()
        appComponentBuilder.a(this)
        appComponentBuilder.b(d7.a_2())
        applicationComponent = appComponentBuilder.build()
        // Inject the fields of this application
        s_2.b(this).d(this)

        // The bookmark import runs on databaseScheduler and is skipped when BookmarkCountFilter
        // rejects the value.
        val completable: Completable = Single.fromCallable(androidx.webkit.internal.d_2(bookmarkModel, 4))
            .filter(BookmarkCountFilter.INSTANCE)
            .flatMapCompletable(BookmarkImportFunction(this))
        completable.subscribeOn(databaseScheduler).subscribe()

        if (buildInfo.a() == 1) {
            // Fails fast when the debug helper was not injected
            leakCanaryUtils
        }
        // Build type 1 also turns on WebView remote debugging.
        if (buildInfo.a() == 1) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        registerActivityLifecycleCallbacks(
            AppActivityCallbacks(this)
        )

        // This must come after injection because proxyAdapter is lateinit.
        registerActivityLifecycleCallbacks(proxyAdapter)

        s8.b_2.a(this)
        proxyUtils.f()
    }

    companion object {
        private var appInstance: BrowserApp? = null
        private var initFlagValue: Boolean = false

        @JvmStatic
        private fun runOrDefer(app: BrowserApp) {
            if (app.created) {
                PreferencesReadyTask(app).run()
            } else {
                app.pendingTask = PreferencesReadyTask(app)
            }
        }

        private val bridgeLazy: y8.h_2<*> = y8.i_2.e(
            AppLazyValues.BRIDGE
        )
        private val configValueLazy: y8.h_2<*> = y8.i_2.e(
            AppLazyValues.CONFIG_VALUE
        )

        @JvmStatic
        fun getLazyBridge(): y8.h_2<*> {
            return bridgeLazy
        }

        @JvmStatic
        fun getInstance(): BrowserApp? {
            return appInstance
        }

        val initFlag: Boolean
            @JvmStatic get() = initFlagValue

        @JvmStatic
        fun setInitFlag(initFlag: Boolean) {
            initFlagValue = initFlag
        }
    }
}
