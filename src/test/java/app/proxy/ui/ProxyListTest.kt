/*
 * Drives the proxy server list screen under Robolectric against a local backend that serves the
 * service list and, once a test allows it, the policy. Each test opens ProxyServicesActivity and
 * polls with waitFor until the list adapter, the network view or a tagged dialog reaches the
 * expected state. Before it clicks a row's button, it measures and lays out the RecyclerView so
 * the view holders exist. Connects are checked through the "proxy_config" preferences, the dialogs
 * tagged "connect_confirm", "connect_ad_dialog" and "connect_error_dialog", and the activities the
 * screen starts. setUp clears two static fields and makes the policy fail, and tearDown destroys
 * whatever activities a test built and closes the server.
 */
package app.proxy.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.PrefsProvider
import app.proxy.ProxyMode
import backend.BackendServer
import android.content.Intent
import android.net.ConnectivityManager
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.sdk.AppLovinSdk
import com.google.firebase.analytics.FirebaseAnalytics
import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.R
import free.proxy.browser.privatbrowser.sites.unblock.proxy.activity.ProxyServicesActivity
import free.proxy.browser.privatbrowser.sites.unblock.widget.NetworkView
import free.proxy.browser.privatbrowser.sites.unblock.widget.ProxyButton
import java.io.File
import java.time.Duration
import androidx.lifecycle.ViewModelProvider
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The proxy server list from the server (loading, list, empty, error + retry); connect, disconnect. */
@RunWith(RobolectricTestRunner::class)
class ProxyListTest {
    /**
     * The endpoint the screen loads its servers from; tests replace its data with setData or make
     * it fail with failWith.
     */
    private val path = "/tool-api/proxy/get-services"
    /**
     * The policy endpoint. setUp fails it with 500, and policyAppliedAndConsentGiven lifts that
     * failure, so only tests that call it see a policy.
     */
    private val policyPath = "/tool-api/get-policy"
    private lateinit var server: BackendServer
    /**
     * Nullable so tearDown only tears down an activity the test actually opened; open() assigns
     * it.
     */
    private var controller: ActivityController<ProxyServicesActivity>? = null
    /**
     * Set only by the test that starts from the browser's home; the other tests leave it null.
     */
    private var browser: ActivityController<DefaultBrowserActivity>? = null

    @Before
    fun setUp() {
        // no policy until a test serves it: the start's passes may reach this server at any time
        server = BackendServer.start().apply { failWith(policyPath, 500) }.useForApp()
        // androidx keeps the first test's Application in a static view-model factory; each test has its own.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        // the rows' click guard keeps an earlier test's last click, on a clock that starts again in each test
        app.core.AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1_000_000L)
    }

    @After
    fun tearDown() {
        // The safe calls skip this when no test opened the screen; pause, stop and destroy run in
        // the lifecycle order the controller expects.
        controller?.pause()?.stop()?.destroy()
        // In the home test the browser has already been paused, stopped, restarted and resumed, so
        // it is in a resumed state here.
        browser?.pause()?.stop()?.destroy()
        server.close()
        // The flag is static, so a test that failed between setting it to true and back to false
        // would otherwise leave ad loads failing for later tests.
        AppLovinSdk.failLoads = false
    }

    /**
     * Passing the intent lets a test open the screen with the intent the browser started, extras
     * included; with null the screen opens as if launched directly.
     */
    private fun open(intent: Intent? = null): ProxyListFragment {
        controller = Robolectric.buildActivity(ProxyServicesActivity::class.java, intent).setup()
        return controller!!.get().supportFragmentManager.fragments.first { it is ProxyListFragment } as ProxyListFragment
    }

    /**
     * Polls for at most about ten seconds of wall time and does not fail on timeout, so the
     * assertions after each call decide the result. Each pass advances the main looper by 100 ms
     * and sleeps 20 ms so background loads can finish.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // Runs once more after the condition holds, so work posted just after the condition became
        // true, such as a dialog being committed, is done before the test continues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * The binding's thirdAction is cast to the list and firstAction to the NetworkView that the
     * empty and error tests expect to become visible.
     */
    private fun list(f: ProxyListFragment) = ProxyListFragment.getBinding(f).thirdAction as RecyclerView
    private fun networkView(f: ProxyListFragment) = ProxyListFragment.getBinding(f).firstAction as NetworkView

    /**
     * findViewHolderForAdapterPosition returns null for rows that were never laid out. The list is
     * therefore measured and laid out at 1080 by 1920 first, enough room for rows 0 and 1.
     */
    private fun label(f: ProxyListFragment, row: Int): String {
        list(f).measure(0, 0); list(f).layout(0, 0, 1080, 1920)
        return list(f).findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(R.id.label_view).text.toString()
    }

    /**
     * Waits for the dialog fragment with this tag in the list fragment's child manager, then
     * clicks the view with id btn_00de in it. This is used for "connect_confirm",
     * "connect_ad_dialog" and "connect_error_dialog".
     */
    private fun clickDialogButton(f: ProxyListFragment, tag: String) {
        waitFor { f.childFragmentManager.findFragmentByTag(tag) != null }
        (f.childFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment).requireView().findViewById<View>(R.id.btn_00de).performClick()
    }

    /** Serves the policy (its ads configuration and scenes), lets a pass fetch it as when the network comes back, and gives consent, as the splash asks it before any ad. */
    private fun policyAppliedAndConsentGiven() {
        // The policy is read through PrefsProvider. Its maxCount reaching 3 is the sign that the
        // served policy has been fetched and applied.
        val policy = PrefsProvider.get(RuntimeEnvironment.getApplication())
        // A code of 0 lifts the 500 set in setUp, as errorShowsRetryWhichReloads also does for the
        // list path.
        server.failWith(policyPath, 0)
        // The connectivity broadcast starts a pass that fetches the now-served policy, without
        // waiting for one of the start's own passes.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        waitFor { policy.maxCount == 3L }
        assertEquals(3L, policy.maxCount)
        // the UMP stand-in answers as a consenting user
        val splashLike = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // Consent is requested from a plain Activity because no splash is started here. The result
        // callback is ignored, and the idle that follows lets the request complete.
        app.consent.ConsentManager.getInstance(splashLike).requestConsent(splashLike, object : app.consent.ConsentCallback {
            override fun onResult(error: com.google.android.ump.FormError?, status: String?) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search for the first shown Button. The retry control is found this way without
     * its id, and the result is null when the network view holds no visible button.
     */
    private fun firstButton(v: View): Button? {
        if (v is Button && v.isShown) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) firstButton(v.getChildAt(i))?.let { return it }
        return null
    }

    /** A ProxyButton given its state in XML shows it from the start: loading shows the spinner and no icon. */
    @Test
    fun proxyButtonShowsTheStateGivenInXml() {
        // Gives the button the state "loading" through XML, as a layout would, with no setter call
        // afterwards.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.proxyButtonState, "loading").build()
        val button = ProxyButton(RuntimeEnvironment.getApplication(), attrs)
        assertEquals(View.VISIBLE, button.findViewById<View>(R.id.progress_bar).visibility)
        assertEquals(View.GONE, button.findViewById<View>(R.id.icon_view).visibility)
    }

    @Test
    fun listShowsTheServersFromTheServer() {
        val f = open()
        // While the first load is still running, the bottom layout is visible.
        assertEquals(View.VISIBLE, ProxyListFragment.getBinding(f).bottomLayout.visibility)
        waitFor { (list(f).adapter?.itemCount ?: 0) == 3 }
        assertEquals(3, list(f).adapter!!.itemCount)
        list(f).measure(0, 0); list(f).layout(0, 0, 1080, 1920)
        val row = list(f).findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("United States", row.findViewById<TextView>(R.id.tv_name).text.toString())
        // Once the three rows are shown, both the bottom layout and the network view are gone.
        assertEquals(View.GONE, ProxyListFragment.getBinding(f).bottomLayout.visibility)
        assertEquals(View.GONE, networkView(f).visibility)
    }

    @Test
    fun emptyListShowsTheEmptyState() {
        // A valid response with an empty services array; the screen shows the network view and the
        // adapter holds 0 rows.
        server.setData(path, """{"message": "com.zenralix.proxy.nano.ProxyProto${'$'}ServicesResponse", "data": {"services": []}}""")
        val f = open()
        waitFor { networkView(f).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, networkView(f).visibility)
        assertEquals(0, list(f).adapter!!.itemCount)
    }

    @Test
    fun errorShowsRetryWhichReloads() {
        // The first load fails with 500 so the network view shows its retry button.
        server.failWith(path, 500)
        val f = open()
        waitFor { networkView(f).visibility == View.VISIBLE && firstButton(networkView(f)) != null }
        val retry = firstButton(networkView(f))
        assertNotNull(retry)
        // Served again before the click, so the retry's request succeeds.
        server.failWith(path, 0)
        retry!!.performClick()
        waitFor { (list(f).adapter?.itemCount ?: 0) == 3 }
        assertEquals(3, list(f).adapter!!.itemCount)
        // One failed load and one retried load, which shows the retry fetched again rather than
        // reusing a result.
        assertEquals(2, server.requestCount(path))
    }

    /** From the browser's home: its proxy button opens the list; a connect stores the server, "Got it" closes into the browser, whose panel shows the server. */
    @Test
    fun connectStoresTheServerShowsSuccessAndDisconnects() {
        browser = Robolectric.buildActivity(DefaultBrowserActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val home = browser!!.get().presenter.currentTab!!.view.binding
        // Counted before the click, since logged events can hold entries from earlier in the run;
        // the assertion then checks for exactly one more.
        val clicksBefore = FirebaseAnalytics.getLoggedEvents().count { it.first == "event_proxy_click" }
        home.llMainProxy.performClick()
        // The intent the proxy button started. It is opened with open(next) so the list screen
        // gets what the browser sent.
        val next = shadowOf(browser!!.get()).nextStartedActivity
        assertEquals(ProxyServicesActivity::class.java.name, next.component!!.className)
        assertEquals(clicksBefore + 1, FirebaseAnalytics.getLoggedEvents().count { it.first == "event_proxy_click" })
        val f = open(next)
        // Puts the browser behind the list screen, as when the user moves to it; it is restarted
        // and resumed after "Got it".
        browser!!.pause().stop()
        waitFor { (list(f).adapter?.itemCount ?: 0) == 3 }
        list(f).measure(0, 0); list(f).layout(0, 0, 1080, 1920)
        list(f).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.service_quality_button).performClick()
        waitFor { f.childFragmentManager.findFragmentByTag("connect_confirm") != null }
        val prefs = PrefsProvider.getInstance(RuntimeEnvironment.getApplication()).getPreferences("proxy_config")
        // The connect has stored MANUAL mode and the server's host before the success dialog is
        // dismissed.
        assertEquals(ProxyMode.MANUAL.getValue(), prefs.getInt("proxyChoice", 0))
        assertEquals("127.0.0.1", prefs.getString("useProxyHost", ""))
        // each row's label tells its state
        assertEquals("Connected", label(f, 0))
        assertEquals("Disconnected", label(f, 1))

        // "Got it" closes into the browser (the proxy screen finishes).
        clickDialogButton(f, "connect_confirm")
        shadowOf(Looper.getMainLooper()).idle()
        // "Got it" finishes the list screen and starts the browser activity, checked on the next
        // line.
        assertTrue(controller!!.get().isFinishing)
        assertEquals(DefaultBrowserActivity::class.java.name, shadowOf(controller!!.get()).nextStartedActivity.component!!.className)
        // Returning the browser to the front lets its home panel refresh from the stored server.
        browser!!.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // the home panel shows the server in use and its action, not the list's word for a server not in use
        assertEquals("United States", home.statusText.text.toString())
        assertEquals(View.VISIBLE, home.tvDisconnect.visibility)
        assertEquals("Disconnect", home.tvDisconnect.text.toString())
        assertEquals(View.GONE, home.tvConnect.visibility)
    }

    /** From the start: with the server's policy applied (its interstitial scene), connecting shows the ad, connects and shows the success dialog. */
    @Test
    fun connectGoesThroughThePolicysInterstitialScene() {
        // The policy and consent must be in place before the screen opens, so the connect goes
        // through the policy's interstitial scene.
        policyAppliedAndConsentGiven()
        val f = open()
        waitFor { (list(f).adapter?.itemCount ?: 0) == 3 }
        list(f).measure(0, 0); list(f).layout(0, 0, 1080, 1920)
        list(f).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.service_quality_button).performClick()
        var adIntent: Intent? = null
        // The first non-null intent is kept, because Robolectric's nextStartedActivity removes the
        // intent it returns and a later call would yield null.
        waitFor { adIntent = adIntent ?: shadowOf(controller!!.get()).nextStartedActivity; adIntent != null }
        assertEquals(AppLovinFullscreenActivity::class.java.name, adIntent!!.component!!.className)
        val ad = Robolectric.buildActivity(AppLovinFullscreenActivity::class.java, adIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        ((ad.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1)).performClick() // Close
        // After the ad is closed, the connect completes and shows the success dialog.
        waitFor { f.childFragmentManager.findFragmentByTag("connect_confirm") != null }
        assertNotNull(f.childFragmentManager.findFragmentByTag("connect_confirm"))
        val prefs = PrefsProvider.getInstance(RuntimeEnvironment.getApplication()).getPreferences("proxy_config")
        assertEquals(ProxyMode.MANUAL.getValue(), prefs.getInt("proxyChoice", 0))
    }

    /** With the policy's reward path: without an ad (AppLovin fails) Retry appears; Retry shows the rewarded ad, whose reward connects. */
    @Test
    fun rewardConnectRetriesWithoutAnAdAndConnectsOnTheReward() {
        // Serves the stub policy file with key_is_proxy_ad_standalone switched from true to false,
        // the setting under which this test expects the ad dialog and reward flow.
        server.setData(policyPath, File("stubs/backend/data/tool-api/get-policy.json").readText()
            .replace("\"key_is_proxy_ad_standalone\", \"valueType\": 11, \"boolValue\": true", "\"key_is_proxy_ad_standalone\", \"valueType\": 11, \"boolValue\": false"))
        policyAppliedAndConsentGiven()
        // Set after the policy is applied and before the screen opens, so the ad the connect needs
        // cannot load.
        AppLovinSdk.failLoads = true
        val f = open()
        waitFor { (list(f).adapter?.itemCount ?: 0) == 3 }
        list(f).measure(0, 0); list(f).layout(0, 0, 1080, 1920)
        list(f).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.service_quality_button).performClick()
        clickDialogButton(f, "connect_ad_dialog")
        waitFor { f.childFragmentManager.findFragmentByTag("connect_error_dialog") != null }
        val prefs = PrefsProvider.getInstance(RuntimeEnvironment.getApplication()).getPreferences("proxy_config")
        // Without an ad nothing is stored; the choice stays NONE while the error dialog is up.
        assertEquals(ProxyMode.NONE.getValue(), prefs.getInt("proxyChoice", 0))
        // Loads are allowed again before Retry so the retry can show the rewarded ad.
        AppLovinSdk.failLoads = false
        clickDialogButton(f, "connect_error_dialog")

        var adIntent: Intent? = null
        waitFor { adIntent = adIntent ?: shadowOf(controller!!.get()).nextStartedActivity; adIntent != null }
        assertEquals(AppLovinFullscreenActivity::class.java.name, adIntent!!.component!!.className)
        val ad = Robolectric.buildActivity(AppLovinFullscreenActivity::class.java, adIntent).setup().get()
        ((ad.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1)).performClick() // Close
        waitFor { f.childFragmentManager.findFragmentByTag("connect_confirm") != null }
        assertNotNull(f.childFragmentManager.findFragmentByTag("connect_confirm"))
        // After the rewarded ad is closed, the success dialog appears and MANUAL is stored.
        assertEquals(ProxyMode.MANUAL.getValue(), prefs.getInt("proxyChoice", 0))
    }

    @Test
    fun tappingTheConnectedServerDisconnects() {
        val f = open()
        waitFor { (list(f).adapter?.itemCount ?: 0) == 3 }
        list(f).measure(0, 0); list(f).layout(0, 0, 1080, 1920)
        // The same row's button is kept so it can be clicked again once that row is connected.
        val button = list(f).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.service_quality_button)
        button.performClick()
        waitFor { f.childFragmentManager.findFragmentByTag("connect_confirm") != null }
        Thread.sleep(600) // AppUtils.isClickAllowed lets one click through per 500 ms (elapsed realtime)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The second click on the connected row disconnects, so the stored choice is back to NONE
        // right after.
        button.performClick()
        val prefs = PrefsProvider.getInstance(RuntimeEnvironment.getApplication()).getPreferences("proxy_config")
        assertEquals(ProxyMode.NONE.getValue(), prefs.getInt("proxyChoice", 0))
    }
}
