/*
 * Runs the Bookmarks screen under Robolectric against a real BookmarkDatabase on the test
 * Application. Bookmarks enter either through the browser's star dialog or directly through
 * addBookmarkList, and each test then taps rows and dialogs and checks both the database and the
 * activities started. until polls while database writes and list updates catch up, row lays out
 * the RecyclerView so a row's view exists, and a @Before hook resets androidx's static view-model
 * factory before each test.
 */
package free.proxy.browser.privatbrowser.sites.unblock.bookmark

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import ads.AdFormat
import ads.AdsTestSupport
import com.google.android.gms.ads.AdActivity
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.history.BookmarkEntry
import app.history.BookmarkFolder
import bookmark.BookmarkDatabase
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

/** The Bookmarks screen lists bookmarks, deletes one after confirming, opens one in the browser. */
@RunWith(RobolectricTestRunner::class)
class BookmarkActivityTest {
    /**
     * Created on first use within a test, so it binds to that test's Application rather than one
     * from an earlier test.
     */
    private val db by lazy { BookmarkDatabase(RuntimeEnvironment.getApplication()) }

    /**
     * Polls for up to 5 s of wall-clock time, advancing the main looper 50 ms and sleeping 20 ms
     * per round. It returns silently on timeout, leaving the failure to the checks that follow.
     */
    private fun until(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20)
        }
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, and the 1080 x 4000 layout gives the list room to
     * bind its rows. Without this, findViewHolderForAdapterPosition returns null and the !!
     * throws.
     */
    private fun RecyclerView.row(i: Int): View {
        measure(0, 0); layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** androidx keeps the first test's Application in a static view-model factory; each test has its own. */
    @Before
    fun freshViewModelFactory() {
        // Nulls the private static field through reflection; getDeclaredField throws
        // NoSuchFieldException if androidx has no field of that name.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /** The browser's star adds the page; the menu opens Bookmarks, which lists it, edits it and opens it. */
    @Test
    fun addedFromTheBrowser_listedEditedOpened() {
        val context = RuntimeEnvironment.getApplication()
        app.prefs.PrefsProvider.getInstance(context)   // the ad scene gate reads the prefs centre
        // The URL given as intent data is the one the star later saves, as the database check
        // below shows.
        val intent = Intent(context, DefaultBrowserActivity::class.java).setData(Uri.parse("https://shop.example/"))
        val browser = Robolectric.buildActivity(DefaultBrowserActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        browser.findViewById<View>(2131362281).performClick()                 // the star
        val add = ShadowDialog.getLatestDialog() as AlertDialog
        add.findViewById<EditText>(2131361998)!!.setText("Shop")               // name
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick()          // save
        shadowOf(Looper.getMainLooper()).idle()
        // blockingGet waits for the query, so this reads the saved row without polling.
        assertEquals(listOf("https://shop.example/" to "Shop"), db.getAll().blockingGet().map { it.url to it.title })

        // Calls the menu's click handler directly with the Bookmarks row's label instead of
        // opening the popup menu.
        BrowserMenuClickHandler(browser, 3).invoke(PopupMenuItem(0, R.string.menu_webkit_bookmark))
        // nextStartedActivity consumes the intent, which is then used to launch the Bookmarks
        // screen.
        val opened = shadowOf(browser).nextStartedActivity
        assertEquals(BookmarkActivity::class.java.name, opened.component!!.className)
        val activity = Robolectric.buildActivity(BookmarkActivity::class.java, opened).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The list fills from the database after setup, hence the wait before counting.
        until { rows.adapter!!.itemCount == 1 }
        assertEquals(1, rows.adapter!!.itemCount)

        rows.row(0).findViewById<View>(R.id.iv_edit).performClick()            // edit: new name
        shadowOf(Looper.getMainLooper()).idle()
        val edit = ShadowDialog.getLatestDialog()
        edit.findViewById<EditText>(2131362151).setText("Shop & Co")
        edit.findViewById<View>(2131362920).performClick()                     // save
        // Polls until the renamed title reaches the database, then checks url and title together.
        until { db.getAll().blockingGet().single().title == "Shop & Co" }
        assertEquals("https://shop.example/" to "Shop & Co", db.getAll().blockingGet().single().let { it.url to it.title })

        rows.row(0).performClick()                                             // open
        // Opening a bookmark finishes this screen; the started intent is read only after that.
        until { activity.isFinishing }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DefaultBrowserActivity::class.java.name, started.component!!.className)
        assertEquals("https://shop.example/", started.dataString)
    }

    /** With an interstitial for the bookmark scene, the bookmark opens when the ad is closed, not when it shows. */
    @Test
    fun bookmarkOpensWhenItsAdCloses() {
        // Configures ads with a single interstitial placement on the page "bookmarks" and maps
        // that page to the scene "main_bookmarks_website_standalone".
        AdsTestSupport.start(RuntimeEnvironment.getApplication(), AdsTestSupport.configuration(AdsTestSupport.page("bookmarks",
            AdFormat.INTERSTITIAL_EXPRESS, AdsTestSupport.placement(AdsTestSupport.ADMOB, "admob-inter", 1, 100, 0L))),
            AdsTestSupport.scenes("bookmarks", listOf("main_bookmarks_website_standalone")))
        db.addBookmarkList(listOf(BookmarkEntry("https://a.example/", "A", BookmarkFolder.DEFAULT))).blockingAwait()
        val activity = Robolectric.buildActivity(BookmarkActivity::class.java).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.recycler_view)
        until { rows.adapter!!.itemCount == 1 }
        rows.row(0).performClick()
        AdsTestSupport.settle()
        // The intent started by the bookmark tap is the ad; building AdActivity from it shows the
        // interstitial.
        val ad = Robolectric.buildActivity(AdActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        AdsTestSupport.settle()
        assertNull(shadowOf(activity).nextStartedActivity)                      // the ad shows; the page waits
        (ad.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(1).performClick()   // close
        AdsTestSupport.settle()
        // Only after the close does the browser intent appear, carrying the tapped bookmark's URL.
        assertEquals("https://a.example/", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun listsDeletesAndOpensBookmarks() {
        app.prefs.PrefsProvider.getInstance(RuntimeEnvironment.getApplication())   // the ad scene gate reads the prefs centre
        db.addBookmarkList(listOf(
            BookmarkEntry("https://a.example/", "A", BookmarkFolder.DEFAULT),
            BookmarkEntry("https://b.example/", "B", BookmarkFolder.DEFAULT),
        )).blockingAwait()
        val activity = Robolectric.buildActivity(BookmarkActivity::class.java).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.recycler_view)
        until { rows.adapter!!.itemCount == 2 }
        assertEquals(2, rows.adapter!!.itemCount)

        // Row 0 is taken to be "A"; the database check below confirms that "B" is the one left.
        rows.row(0).findViewById<View>(2131362095).performClick()          // delete "A"
        ShadowDialog.getLatestDialog().findViewById<View>(2131362878).performClick()   // confirm
        // Polled until one row remains, because the delete need not have landed when the click
        // returns.
        until { db.count() == 1L }
        assertEquals(listOf("https://b.example/"), db.getAll().blockingGet().map { it.url })

        // The adapter updates separately from the database, so it is waited on again before row 0,
        // now "B", is tapped.
        until { rows.adapter!!.itemCount == 1 }
        rows.row(0).performClick()                                            // open "B"
        until { activity.isFinishing }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DefaultBrowserActivity::class.java.name, started.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
