/*
 * Runs one interstitial ad through its whole life in a Robolectric app against a local backend and
 * checks what the analytics layer keeps of it. setUp starts the BackendServer, points the app at
 * it and loads an ad-report reply whose key event the test later expects in the Firebase log.
 * tearDown closes the server, so each test gets a fresh one. The test opens the ad scene through
 * AdLoadingActivity, builds the AdActivity that scene started, clicks two children of the ad's
 * root and polls until the database rows and uploads appear. It then asks the EventTracker for
 * another load of the same page and expects the show-limit refusal.
 */
package ads.analytics

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import ads.AdFormat
import ads.AdsTestSupport
import backend.BackendServer
import com.google.android.gms.ads.AdActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.midevex.analytics.DatabaseRow
import free.proxy.browser.privatbrowser.sites.unblock.dialog.AdLoadingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Each ad event becomes a row of the ad records database and an ad report upload (whose key
 * events reach the reporters); the 24-hour show limit then refuses the next ad page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdRecordsTest {
    private lateinit var server: BackendServer
    /**
     * Scene name that AdsTestSupport.scenes maps to the "bookmarks" page; openScene passes it as
     * the page_name extra.
     */
    private val scene = "main_bookmarks_website_standalone"

    @Before
    fun setUp() {
        server = BackendServer.start().useForApp()
        // The reply carries one key event, ad_value_reached on the firebase channel with level 1.
        // The test looks for this name in the FirebaseAnalytics log, so renaming it here means
        // changing both checks below.
        server.setData("/tool-api/ad-report", """{"message": "policy.nano.Report${'$'}AdReportResponse", "cipher": true, "status": 0,
            "data": {"keyEvents": [{"name": "ad_value_reached", "channel": "firebase", "property": [{"key": "level", "value": "1"}]}]}}""")
    }

    @After
    fun tearDown() {
        server.close()
    }

    /**
     * Counts adsRecord rows with the given event code through the app's analytics content
     * provider. The code goes in as a selection-argument string, so 0 becomes "0", and the reply
     * Bundle holds a "rows" array whose first DatabaseRow carries the count.
     */
    private fun count(app: Application, event: Int): Int {
        val args = Bundle().apply { putStringArray("selection_args", arrayOf(event.toString())) }
        val result = app.contentResolver.call("${app.packageName}.midevex_analytics", "query_raw",
            "SELECT COUNT(1) FROM adsRecord WHERE event = ?", args)!!
        // The Bundle's class loader is set to DatabaseRow's before reading, so the DatabaseRow
        // parcelables in it can be rebuilt.
        result.classLoader = DatabaseRow::class.java.classLoader
        return (result.getParcelableArray("rows")!![0] as DatabaseRow).intValue
    }

    private fun openScene(): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), AdLoadingActivity::class.java).putExtra("page_name", scene)
        // setup() takes the activity through create, start and resume; settle then lets pending
        // work run, so the ad it launches has been started.
        val screen = Robolectric.buildActivity(AdLoadingActivity::class.java, intent).setup().get()
        AdsTestSupport.settle()
        return screen
    }

    @Test
    fun adEventsAreRecordedAndReportedAndTheShowLimitApplies() {
        val app = RuntimeEnvironment.getApplication()
        val page = AdsTestSupport.page("bookmarks", AdFormat.INTERSTITIAL_EXPRESS,
            AdsTestSupport.placement(AdsTestSupport.ADMOB, "admob-inter", 1, 100, 0L))
        AdsTestSupport.start(app, AdsTestSupport.configuration(page),
            AdsTestSupport.scenes("bookmarks", listOf(scene)),
            "analytics/enabled", true, "analytics/ad_show_limit", 1)
        // Clearing the log means the ad_value_reached check only sees events from this run.
        FirebaseAnalytics.clearLoggedEvents()

        val screen = openScene()
        // nextStartedActivity hands over the intent the loading screen started, and that intent is
        // used to build the AdActivity.
        val ad = Robolectric.buildActivity(AdActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        AdsTestSupport.settle()
        val root = ad.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // Clicks the first and second children of the ad's content root; afterwards the test
        // expects exactly one row each for event codes 0, 1 and 2.
        root.getChildAt(0).performClick()
        root.getChildAt(1).performClick()
        // the records and the report are written on the analytics worker thread
        for (i in 0 until 100) {
            AdsTestSupport.settle()
            // The loop runs at most 100 rounds. It stops early only when all three counts are
            // exactly 1, at least three ad-report requests have arrived and the key event is
            // logged. If the rounds run out, the assertions below show which part is missing.
            if (count(app, 0) == 1 && count(app, 1) == 1 && count(app, 2) == 1 && server.requestCount("/tool-api/ad-report") >= 3 &&
                FirebaseAnalytics.getLoggedEvents().any { it.first == "ad_value_reached" }) break
        }

        assertEquals(1, count(app, 0))
        assertEquals(1, count(app, 1))
        assertEquals(1, count(app, 2))
        assertTrue(server.requestCount("/tool-api/ad-report") >= 3)
        assertTrue(FirebaseAnalytics.getLoggedEvents().any { it.first == "ad_value_reached" })

        // one shown ad in 24 hours reaches the limit: the ad manager's gate refuses the next page
        var refused: String? = null
        var allowed = false
        // No settle follows this call, so the asserts after it rely on the callback having run
        // before requestLoad returns. With ad_show_limit 1 passed to start and one ad already
        // shown, onError must get the limit message and onSuccess must not run.
        ads.EventTracker.tracker!!.requestLoad(AdFormat.INTERSTITIAL_EXPRESS, page, object : ads.AdCallback {
            override fun onSuccess() {
                allowed = true
            }

            override fun onError(message: String?) {
                refused = message
            }
        })
        assertEquals("ad show count exceeds limit", refused)
        assertTrue(!allowed)
    }
}
