/*
 * Exercises the protobuf API layer against a local BackendServer that is started before each test
 * and closed after it. Services calls go through ProxyApi from AppUtils.newRetrofit, hot sites
 * through an AdCache built over a BrowserApi and that ProxyApi, and notification contents through
 * NotificationRepo. The tests check the response wrapper's isSuccess, successData, httpCode and
 * errorMsg, and some read the server's request log. Although the base URLs name other hosts, the
 * requestCount and lastRequest checks show the requests reaching this server. One test starts
 * DefaultBrowserActivity to see the same hot-site data on the home page.
 */
package net.gallarel.retrofit

import android.app.Application
import backend.BackendServer
import com.zenralix.proxy.nano.ProxyProto
import free.proxy.browser.privatbrowser.sites.unblock.data.BrowserApi
import free.proxy.browser.privatbrowser.sites.unblock.data.ProxyApi
import app.ads.AdCache
import com.zenralix.notification.nano.RecallProto
import free.proxy.browser.privatbrowser.sites.unblock.api.NotificationRepo
import android.os.Looper
import android.widget.TextView
import com.google.firebase.analytics.FirebaseAnalytics
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.R
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import util.AppUtils

/** The protobuf API layer against the backend stand-in: envelope, placeholder-host setting, errors. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MatrixApiTest {
    /**
     * The server is set in setUp before every test and closed in tearDown, so no server outlives
     * its test.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start().useForApp()
    }

    @After
    fun tearDown() {
        server.close()
    }

    /**
     * Each call builds a new ProxyApi, so no client state carries from one call to the next.
     */
    private fun api() = AppUtils.newRetrofit("https://ad-api.example/").create(ProxyApi::class.java)

    @Test
    fun servicesFromTheServerData() {
        val response = runBlocking { api().services(ProxyProto.ServicesRequest()) }
        assertTrue(response.toString(), response.isSuccess)
        // successData is cast to ServicesResponse before its services are read.
        val services = (response.successData as ProxyProto.ServicesResponse).services
        assertEquals(3, services.size)
        assertEquals("United States", services[0].name)
        assertEquals("proxyuser", services[0].auth.username)
        // Exactly one request reached the services path, so a successful call is neither repeated
        // nor retried.
        assertEquals(1, server.requestCount("/tool-api/proxy/get-services"))
    }

    @Test
    fun httpErrorGivesAFailedResponse() {
        // failWith makes this path answer with HTTP 503. The wrapper then reports that code and
        // carries no data.
        server.failWith("/tool-api/proxy/get-services", 503)
        val response = runBlocking { api().services(ProxyProto.ServicesRequest()) }
        assertFalse(response.isSuccess)
        assertEquals(503, response.httpCode)
        assertNull(response.successData)
    }

    @Test
    fun serverErrorStatusIsNotSuccess() {
        // The body parses, but its status is 3. The wrapper still reports isSuccess false and
        // passes the error text through as errorMsg.
        server.setData("/tool-api/proxy/get-services", """{"status": 3, "error": "no region"}""")
        val response = runBlocking { api().services(ProxyProto.ServicesRequest()) }
        assertFalse(response.isSuccess)
        assertEquals("no region", response.errorMsg)
    }

    /**
     * AdCache takes the BrowserApi built for the secondary host and a fresh ProxyApi.
     */
    private fun repo() = AdCache(
        AppUtils.newRetrofit("https://secondary-api.example/").create(BrowserApi::class.java), api()
    )

    @Test
    fun hotWebsitesFromTheServerData() {
        val response = runBlocking { repo().fetchHotSites() }
        assertTrue(response.isSuccess)
        val sites = response.successData!!.website
        assertEquals(8, sites.size)
        assertEquals("Wikipedia", sites[0].name)
        assertEquals("https://www.wikipedia.org/", sites[0].url)
    }

    /** From the start: the browser's home page lists the served sites; a tap opens one in the tab. */
    @Test
    @Config(application = BrowserApp::class)
    fun hotSitesOnTheHomePageAreListedAndATapOpensOne() {
        val browser = Robolectric.buildActivity(DefaultBrowserActivity::class.java).setup().get()
        // This is the current tab's shortcut list. It is filled asynchronously, so it is polled
        // below.
        val list = browser.presenter.currentTab!!.view.binding.rcvShortcut
        val end = System.currentTimeMillis() + 10_000
        // Polls until the adapter holds 8 items or 10 s of wall time pass. Each pass advances the
        // looper 100 ms and sleeps 20 ms so the fetch can post back.
        while ((list.adapter?.itemCount ?: 0) < 8 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(8, list.adapter!!.itemCount)
        // A detached RecyclerView gets no layout pass, so it is measured and laid out at 1080 by
        // 1920 here to create the view holder for position 0.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Wikipedia", row.findViewById<TextView>(R.id.tv_046c).text.toString())

        // The click on the row's icon must load the site in the current tab. Idling the looper
        // runs the work the click posted.
        row.findViewById<android.view.View>(R.id.iv_01df).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://www.wikipedia.org/", shadowOf(browser.presenter.currentTab!!.webView).lastLoadedUrl)
        // The same click must also log event_recommend_click with the site's URL as its url
        // parameter.
        assertTrue(FirebaseAnalytics.getLoggedEvents().any {
            it.first == "event_recommend_click" && it.second.getString("url") == "https://www.wikipedia.org/"
        })
    }

    @Test
    fun hotWebsitesFailureGivesNoData() {
        // A 500 from the hot-website path must leave the wrapper unsuccessful and without data.
        server.failWith("/tool-api/browser/hot-website", 500)
        val response = runBlocking { repo().fetchHotSites() }
        assertFalse(response.isSuccess)
        assertNull(response.successData)
    }

    @Test
    fun notificationContentsFromTheServerData() {
        val request = RecallProto.NotificationRequest()
        request.languageCode = "en"
        // The request is sent with languageCode "en". The server's last recorded body for the
        // contents path is then parsed back to confirm the language arrived.
        val response = runBlocking { NotificationRepo.getNotification(request) }
        assertTrue(response.isSuccess)
        val contents = response.successData!!.notifications
        assertEquals(3, contents.size)
        assertEquals("Return_To_Return_Alert", contents[0].scene)
        assertEquals("en", RecallProto.NotificationRequest.parseFrom(server.lastRequest("/tool-api/get-contents")).languageCode)
    }
}
