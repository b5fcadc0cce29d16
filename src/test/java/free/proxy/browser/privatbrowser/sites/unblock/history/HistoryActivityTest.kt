/*
 * Exercises the History screen against a real HistoryDatabase. Rows go straight into its "history"
 * table, HistoryActivity is built, and the tests poll its RecyclerView until the adapter count
 * matches. The list mixes day headers with visits, so counts include headers: one visit today
 * gives 2 items, three visits on two days give 5. Before each test, androidx's static view-model
 * factory is cleared. Opening a visit passes through the history ad scene, then starts
 * DefaultBrowserActivity and finishes the screen.
 */
package free.proxy.browser.privatbrowser.sites.unblock.history

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import ads.AdFormat
import ads.AdsTestSupport
import com.google.android.gms.ads.AdActivity
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import database.HistoryDatabase
import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.R
import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserMenuClickHandler
import popup.PopupMenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The History screen lists visits under their day, searches, deletes all, opens one after its ad scene. */
@RunWith(RobolectricTestRunner::class)
class HistoryActivityTest {
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000. Visits placed 2 × day back fall
     * under a different day header from today's.
     */
    private val day = 24L * 3600 * 1000
    /**
     * Opened lazily, on first use inside a test, with that test's Application.
     */
    private val db by lazy { HistoryDatabase(RuntimeEnvironment.getApplication()) }

    /**
     * Writes one row with SQLite insert, without going through the app. time is in epoch
     * milliseconds and decides which day header the row falls under.
     */
    private fun visit(url: String, title: String, time: Long) {
        db.writableDatabase.insert("history", null, ContentValues().apply {
            put("url", url); put("title", title); put("time", time)
        })
    }

    /**
     * Polls for up to 5 s. Each round advances the main looper by 50 ms and lays the list out at
     * 1080×4000, so view holders exist for findViewHolderForAdapterPosition. It returns as soon as
     * check passes. The real 20 ms sleep lets work on other threads move on between rounds.
     */
    private fun waitFor(rows: RecyclerView, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
            if (check()) return
            Thread.sleep(20)
        }
        // Reports the last adapter count, showing how far the list got before the time ran out.
        throw AssertionError("list not updated: " + rows.adapter?.itemCount)
    }

    /** androidx keeps the first test's Application in a static view-model factory; each test has its own. */
    @Before
    fun freshViewModelFactory() {
        // Sets the private static field to null through reflection, so that the next
        // AndroidViewModelFactory.getInstance builds a new factory for the current Application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /** A page visited in the browser is listed in History, which the browser's menu opens; a row's long-press options delete one visit. */
    @Test
    fun visitedPageIsListed_menuOpensHistory_deletesOne() {
        val context = RuntimeEnvironment.getApplication()
        // Creates the PrefsProvider instance for this Application before any screen reads it.
        app.prefs.PrefsProvider.getInstance(context)
        // Visited a minute ago, so it shares today's header but sorts below the page the browser
        // finishes next.
        visit("https://other.example/", "Other", System.currentTimeMillis() - 60_000)
        val intent = Intent(context, DefaultBrowserActivity::class.java).setData(Uri.parse("https://visited.example/"))
        val browser = Robolectric.buildActivity(DefaultBrowserActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tab = browser.presenter.currentTab!!
        // Robolectric's WebView loads no pages, so the page-finished callback is invoked by hand
        // to record the visit.
        shadowOf(tab.webView).webViewClient.onPageFinished(tab.webView, "https://visited.example/")

        // Acts as if the item titled R.string.menu_webkit_see were picked from the browser's
        // popup. The handler only starts HistoryActivity, so the started intent is built into a
        // real activity next.
        BrowserMenuClickHandler(browser, 3).invoke(PopupMenuItem(0, R.string.menu_webkit_see))
        val opened = shadowOf(browser).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, opened.component!!.className)
        val history = Robolectric.buildActivity(HistoryActivity::class.java, opened).setup().get()
        val rows = history.findViewById<RecyclerView>(R.id.recycler_view)
        // Three items: today's header at position 0, then the two visits.
        waitFor(rows) { rows.adapter!!.itemCount == 3 }
        // Positions 1 and 2 skip the header. The assertion shows the newest visit first.
        val urls = (1..2).map { rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(2131362876).text.toString() }
        assertEquals(listOf("https://visited.example/", "https://other.example/"), urls)

        // a row's long-press shows its options: "delete" deletes that one visit
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        // The long-press options appear in a dialog whose list has to be laid out before its first
        // row's holder exists.
        val options = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(2131362108)
        options.measure(0, 0); options.layout(0, 0, 1080, 4000)
        options.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Two items are left: the header and the other visit. The database check then confirms
        // that the row itself is gone, not just its view.
        waitFor(rows) { rows.adapter!!.itemCount == 2 }
        assertEquals(listOf("https://other.example/"), db.entries.map { it.url })
    }

    /**
     * Covers grouping by day, search, delete-all with its confirmation, and opening a visit from a
     * new screen.
     */
    @Test
    fun listsByDay_searches_deletesAll_opens() {
        app.prefs.PrefsProvider.getInstance(RuntimeEnvironment.getApplication())   // the ad scene gate reads the prefs centre
        val now = System.currentTimeMillis()
        visit("https://news.example/", "News", now)
        // A and B are two days back, with B a minute older, so both sit under one header below
        // today's group.
        visit("https://a.example/", "A", now - 2 * day)
        visit("https://b.example/", "B", now - 2 * day - 60_000)
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Expected order: today header, News, two-days-ago header, A, B, which is 5 items.
        waitFor(rows) { rows.adapter!!.itemCount == 5 }
        // [today, News, two days ago, A, B]: headers are view type 6
        assertEquals(listOf(6, 0, 6, 0, 0), (0 until 5).map { rows.adapter!!.getItemViewType(it) })

        val input = activity.findViewById<EditText>(2131362135)
        input.setText("news")
        // Sending IME_ACTION_SEARCH runs the query. "news" matches one visit, which leaves its
        // header and that visit: 2 items.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor(rows) { rows.adapter!!.itemCount == 2 }

        activity.findViewById<View>(2131362878).performClick()       // delete all
        ShadowDialog.getLatestDialog().findViewById<View>(2131362878).performClick()   // confirm
        waitFor(rows) { rows.adapter!!.itemCount == 0 }
        // The list empties first. The database rows are then awaited separately, for up to 5 s,
        // before asserting that none are left.
        val end = System.currentTimeMillis() + 5000
        while (db.entries.isNotEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(db.entries.isEmpty())

        // Opening a visit (after the history ad scene) starts the browser and closes the screen.
        visit("https://news.example/", "News", System.currentTimeMillis())
        // A new screen is built so that it loads only the one visit just written.
        val second = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        openVisit(second)
    }

    /** With an interstitial for the history scene, the visit opens when the ad is closed, not when it shows. */
    @Test
    fun visitOpensWhenItsAdCloses() {
        // Gives the ads layer an AdMob interstitial placement on the "history" page and maps
        // HistoryActivity.SCENE to it, so a tap on a visit shows an ad first.
        AdsTestSupport.start(RuntimeEnvironment.getApplication(), AdsTestSupport.configuration(AdsTestSupport.page("history",
            AdFormat.INTERSTITIAL_EXPRESS, AdsTestSupport.placement(AdsTestSupport.ADMOB, "admob-inter", 1, 100, 0L))),
            AdsTestSupport.scenes("history", listOf(HistoryActivity.SCENE)))
        visit("https://news.example/", "News", System.currentTimeMillis())
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor(rows) { rows.adapter!!.itemCount == 2 }
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AdsTestSupport.settle()
        // The intent the screen started is built into an AdActivity, so the ad actually shows and
        // can be closed.
        val ad = Robolectric.buildActivity(AdActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        AdsTestSupport.settle()
        assertNull(shadowOf(activity).nextStartedActivity)                      // the ad shows; the page waits
        (ad.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1).performClick()   // close
        // Only after the close does the screen start the browser and finish.
        AdsTestSupport.settle()
        assertEquals(DefaultBrowserActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    /**
     * Shared by the tests without an ad. It taps the only visit, then advances the main looper in
     * 50 ms steps until the screen finishes or 5 s pass. Last, it checks that
     * DefaultBrowserActivity was started.
     */
    private fun openVisit(activity: HistoryActivity) {
        val rows = activity.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor(rows) { rows.adapter!!.itemCount == 2 }
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val end = System.currentTimeMillis() + 5000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20)
        }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DefaultBrowserActivity::class.java.name, started.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
