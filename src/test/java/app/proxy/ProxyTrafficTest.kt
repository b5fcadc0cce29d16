package app.proxy

import android.app.Application
import app.ads.AdCache
import app.core.ProxyManager
import app.telemetry.device.DeviceUtils
import backend.BackendServer
import free.proxy.browser.privatbrowser.sites.unblock.data.BrowserApi
import free.proxy.browser.privatbrowser.sites.unblock.data.ProxyApi
import java.net.InetSocketAddress
import java.net.Proxy
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.proxy.ui.ProxyListFragment
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.R
import free.proxy.browser.privatbrowser.sites.unblock.proxy.activity.ProxyServicesActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import socks.Socks5Server
import util.AppUtils

/**
 * With a server chosen, the web tabs' requests (their user agent carries the marker) go
 * through the local proxy and on through the chosen SOCKS5 server with its username and password.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProxyTrafficTest {
    private lateinit var server: BackendServer
    private lateinit var socks: Socks5Server
    private lateinit var manager: ProxyManager
    private lateinit var repo: AdCache

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        DeviceUtils.init(app)
        // A local proxy of an earlier test (the app never stops it) must not be mistaken for this one's.
        System.clearProperty("proxyHost")
        System.clearProperty("proxyPort")
        server = BackendServer.start().useForApp()
        socks = Socks5Server.start(0, "proxyuser", "proxypass")
        // The repository as the app builds it (ApiServiceProvider): BrowserApi and ProxyApi.
        repo = AdCache(
            AppUtils.newRetrofit("https://secondary-api.example/").create(BrowserApi::class.java),
            AppUtils.newRetrofit("https://ad-api.example/").create(ProxyApi::class.java)
        )
        manager = ProxyManager(repo)
    }

    @After
    fun tearDown() {
        manager.resetProxy()
        socks.close()
        server.close()
    }

    private fun serviceList(password: String) = """
        {"message": "com.zenralix.proxy.nano.ProxyProto${'$'}ServicesResponse", "data": {"services": [
          {"id": "us-1", "ip": "127.0.0.1", "port": "${socks.port}", "name": "United States", "country": "US",
           "status": 1, "auth": {"username": "proxyuser", "password": "$password"}}]}}
    """

    /** Chooses the listed server as the list screen does (stored, then connected). */
    private fun connect() {
        runBlocking { repo.loadServices() }
        val service = repo.service("127.0.0.1:${socks.port}")
        assertNotNull(service)
        manager.applyService(service!!)
        manager.startProxy(service)
        val end = System.currentTimeMillis() + 10_000
        while (System.getProperty("proxyPort") == null && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    /** A request the way a web tab makes it: through the proxy the app set for the web views. */
    private fun tabRequest(userAgent: String): Int {
        val local = Proxy(Proxy.Type.HTTP, InetSocketAddress(System.getProperty("proxyHost"), System.getProperty("proxyPort").toInt()))
        val client = OkHttpClient.Builder().proxy(local).build()
        val request = Request.Builder().url(server.baseUrl() + "/tool-api/browser/hot-website")
            .header("User-Agent", userAgent).build()
        return client.newCall(request).execute().use { it.code }
    }

    @Test
    fun tabTrafficGoesThroughTheChosenSocksServer() {
        server.setData("/tool-api/proxy/get-services", serviceList("proxypass"))
        connect()
        assertEquals(ProxyMode.MANUAL, manager.buildProxyInfo().first)
        assertEquals(socks.port, manager.buildProxyInfo().third)

        assertEquals(200, tabRequest("Mozilla/5.0 (Linux; Android 15) Chrome/120 SecSurfProxy"))
        assertEquals(1, socks.relayedCount())
        assertTrue(socks.targets().contains("127.0.0.1:" + server.baseUrl().substringAfterLast(':')))

        // Requests without the marker do not use the upstream.
        assertEquals(200, tabRequest("Mozilla/5.0 (Linux; Android 15) Chrome/120"))
        assertEquals(1, socks.relayedCount())
    }

    /** From the start: a server chosen on the proxy screen; a browser tab's request (its own user agent) goes through it. */
    @Test
    @Config(application = BrowserApp::class)
    fun fromTheProxyScreenATabsRequestGoesThroughTheChosenSocksServer() {
        server.setData("/tool-api/proxy/get-services", serviceList("proxypass"))
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val screen = Robolectric.buildActivity(ProxyServicesActivity::class.java).setup().get()
        val fragment = screen.supportFragmentManager.fragments.first { it is ProxyListFragment } as ProxyListFragment
        val list = ProxyListFragment.getBinding(fragment).thirdAction as RecyclerView
        fun waitFor(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!condition() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
        }
        waitFor { (list.adapter?.itemCount ?: 0) == 1 }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // the rows' click guard keeps an earlier test's last click, on a clock that starts again in each test
        app.core.AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1_000_000L)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.service_quality_button).performClick()
        waitFor { System.getProperty("proxyPort") != null }

        val browser = Robolectric.buildActivity(DefaultBrowserActivity::class.java).setup().get()
        val userAgent = browser.presenter.currentTab!!.webView.settings.userAgentString
        assertTrue(userAgent, userAgent.endsWith("SecSurfProxy"))
        assertEquals(200, tabRequest(userAgent))
        assertEquals(1, socks.relayedCount())
    }

    @Test
    fun wrongPasswordIsRefusedByTheSocksServer() {
        server.setData("/tool-api/proxy/get-services", serviceList("wrong"))
        connect()
        assertEquals(502, tabRequest("Mozilla/5.0 SecSurfProxy"))
        assertTrue(socks.refusedCount() >= 1)
        assertEquals(0, socks.relayedCount())
    }

    @Test
    fun disconnectClearsTheStoredProxy() {
        server.setData("/tool-api/proxy/get-services", serviceList("proxypass"))
        connect()
        manager.resetProxy()
        assertEquals(ProxyMode.NONE, manager.buildProxyInfo().first)
        assertEquals(200, tabRequest("Mozilla/5.0 SecSurfProxy"))
        assertEquals(0, socks.relayedCount())
    }

    @Test
    fun storedProxyIsRestoredAtStart() {
        server.setData("/tool-api/proxy/get-services", serviceList("proxypass"))
        connect()
        // A new process: the stored server is found again and its local proxy started when the
        // first activity is created (BrowserApp's proxy restorer).
        System.clearProperty("proxyHost")
        System.clearProperty("proxyPort")
        val restarted = ProxyManager(AdCache(
            AppUtils.newRetrofit("https://secondary-api.example/").create(BrowserApi::class.java),
            AppUtils.newRetrofit("https://ad-api.example/").create(ProxyApi::class.java)
        ))
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).get()
        ProxyInitializer(restarted, repo, RuntimeEnvironment.getApplication()).onActivityCreated(activity, null)
        val end = System.currentTimeMillis() + 10_000
        while (System.getProperty("proxyPort") == null && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(200, tabRequest("Mozilla/5.0 SecSurfProxy"))
        assertEquals(1, socks.relayedCount())
    }
}
