package free.proxy.browser.privatbrowser.sites.unblock.recall.ads.inner

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import com.global.ads.internal.AdScheduler
import android.content.Intent
import android.net.Uri
import app.recall2.RecallTestSupport
import backend.BackendServer
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity
import java.time.Duration
import org.robolectric.Robolectric
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.core.IncognitoState
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Leaving the app (with some history, not incognito) schedules the return-to-app alert. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrowserApp::class)
class BackHomeObserverTest {
    private val app: BrowserApp get() = RuntimeEnvironment.getApplication() as BrowserApp

    /** The incognito flag object keeps the first test's prefs for the whole JVM; an earlier incognito screen may have left it on. */
    @Before
    fun notIncognito() {
        IncognitoState.setIncognito(false)
    }

    /** From the start: browse, leave the app; BrowserApp's observer schedules the alert, which passes the gates and posts the server's content. */
    @Test
    fun leavingTheAppPostsTheReturnAlertWithTheServersContent() {
        val server = BackendServer.start().useForApp()
        try {
            RecallTestSupport.clearCache(app)
            // The system creates the manifest's providers at process start; androidx-startup's attaches ProcessLifecycleOwner.
            Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, app.packageName + ".androidx-startup")
            val intent = Intent(app, DefaultBrowserActivity::class.java).setData(Uri.parse("https://visited.example/"))
            val browser = Robolectric.buildActivity(DefaultBrowserActivity::class.java, intent).setup()
            val tab = browser.get().presenter.currentTab!!
            shadowOf(tab.webView).webViewClient.onPageFinished(tab.webView, "https://visited.example/")
            browser.pause().stop()
            RecallTestSupport.appInBackground(app)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the process counts as stopped after 700 ms

            val posted = RecallTestSupport.awaitNotifications(app, timeoutMs = 10_000)
            assertEquals(1, posted.size)
            assertEquals(1, server.requestCount("/tool-api/get-contents"))
            val used = shadowOf(posted.single().notification.contentIntent).savedIntent.getBundleExtra("n_ck_used")!!
            assertTrue(used.getString("title") in listOf("Browse privately", "Go incognito"))
        } finally {
            server.close()
        }
    }

    @Test
    fun noHistoryNoAlert() {
        val scenes = ArrayList<String>()
        AdScheduler.init(app, object : AdScheduler.EventCallback {
            override fun dispatchEvent(scene: String, trigger: Int, extras: Bundle?, config: JSONObject?): Boolean {
                scenes.add(scene); return false
            }
            override fun postEvent(scene: String, trigger: Int, extras: Bundle?) {}
        })
        BackHomeObserver().onStop(ProcessLifecycleOwner.get())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(scenes.isEmpty())
    }
}
