package app.device

import android.app.Application
import android.os.Looper
import app.prefs.PreferenceEditor
import app.prefs.PrefsProvider
import com.zenralix.policy.nano.`PolicyProto$PolicyRequest` as PolicyRequest
import app.telemetry.device.DeviceUtils
import backend.BackendServer
import java.time.Duration
import android.content.Intent
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.splash.SplashActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import policy.Analytics
import policy.PolicySource

/** The remote policy is fetched from the server and its default preferences applied. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PolicyUpdateTest {
    private lateinit var server: BackendServer
    private lateinit var app: Application

    @Before
    fun setUp() {
        server = BackendServer.start().useForApp()
        app = RuntimeEnvironment.getApplication()
        DeviceUtils.init(app)
    }

    @After
    fun tearDown() {
        server.close()
        early?.useForApp() // the next test's app starts with a server up
    }

    companion object {
        /** Up before BrowserApp.onCreate starts the policy engine. */
        private var early: BackendServer? = null

        @BeforeClass @JvmStatic
        fun serverBeforeTheAppStarts() {
            early = BackendServer.start().useForApp()
        }

        @AfterClass @JvmStatic
        fun stopEarlyServer() {
            early?.close()
        }
    }

    /** From the start: BrowserApp's policy engine fetches the policy, whose default items set precise_policy and free the splash before its 10 s wait. */
    @Test
    @Config(application = BrowserApp::class)
    fun browserAppFetchesThePolicyWhichFreesTheSplash() {
        val prefs = PrefsProvider.get(app)
        waitFor { prefs.maxCount == 3L }
        assertEquals(3L, prefs.maxCount)
        assertTrue(prefs.getPrefs().getBoolean("precise_policy", false))

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        splash.windowFocusChanged(true)
        var next: Intent? = null
        var ms = 0
        while (next == null && ms < 9_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            ms += 100
            next = shadowOf(app).nextStartedActivity
        }
        // the policy's ads configuration may give the splash its ad (GMA stand-in) before the browser
        assertTrue(next?.component?.className in listOf(DefaultBrowserActivity::class.java.name, "com.google.android.gms.ads.AdActivity"))
    }

    /** From the start: after the first pass the integrity answer's tags go out at once as a forced extra, with BrowserApp's params. */
    @Test
    @Config(application = BrowserApp::class)
    fun integrityTagsAreSentAtOnceWithTheParams() {
        waitFor { PrefsProvider.get(app).maxCount == 3L } // the next pass is due in 8 h
        server.setData("/tool-api/anti-cheating", "{\"message\": \"policy.nano.Report\$AntiCheatingResponse\", \"cipher\": true, \"data\": {\"tags\": \"emulator\"}}")
        val analytics = PreferenceEditor(PrefsProvider.getInstance(app).getPreferences("analytics"))
        analytics.queueLong("key_integrity_project_id", 42L)
        analytics.queueBoolean("key_integrity_enable", true)
        analytics.apply()
        val sent = { server.lastRequest("/tool-api/get-policy")?.let { PolicyRequest.parseFrom(it) } }
        waitFor { sent()?.extras?.get("device_tags") == "emulator" }
        assertEquals("emulator", sent()!!.extras["device_tags"])
        assertEquals(app.packageName, sent()!!.params["pkgName"])
        assertEquals("1", sent()!!.params["midevex_api_version_code"])
    }

    /** Starts the engine the way BrowserApp does: the policy URL on the placeholder host. */
    private fun startPolicy() {
        Analytics.init(
            app,
            PolicySource.Builder()
                .setUrl("https://secondary-api.example/tool-api/get-policy")
                .setTimeout(20_000L)
                .addParam("pkgName", app.packageName)
                .build()
        )
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun policyIsFetchedAndItsDefaultsApplied() {
        val prefs = PrefsProvider.get(app)
        assertEquals(PrefsProvider.NO_STORAGE, prefs.maxCount)
        startPolicy()
        waitFor { prefs.maxCount == 3L }
        assertEquals(3L, prefs.maxCount)
        assertTrue(prefs.getPrefs().getBoolean("precise_policy", false))
        assertTrue(server.requestCount("/tool-api/get-policy") >= 1)
    }

    @Test
    fun failedFetchKeepsDefaultsAndIsRetried() {
        server.failWith("/tool-api/get-policy", 500)
        startPolicy()
        waitFor { server.requestCount("/tool-api/get-policy") >= 1 }
        Thread.sleep(500)
        val prefs = PrefsProvider.get(app)
        assertEquals(PrefsProvider.NO_STORAGE, prefs.maxCount)
        assertFalse(prefs.getPrefs().getBoolean("precise_policy", false))

        // The retry comes after the retry delay (30 s on the app's clock).
        server.failWith("/tool-api/get-policy", 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        waitFor { prefs.maxCount == 3L }
        assertEquals(3L, prefs.maxCount)
        assertEquals(2, server.requestCount("/tool-api/get-policy"))
    }
}
