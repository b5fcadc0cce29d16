package free.proxy.browser.privatbrowser.sites.unblock.bookmark

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.history.BookmarkEntry
import app.history.BookmarkFolder
import bookmark.BookmarkDatabase
import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J16: the Bookmarks screen lists bookmarks, deletes one after confirming, opens one in the browser. */
@RunWith(RobolectricTestRunner::class)
class BookmarkActivityTest {
    private val db by lazy { BookmarkDatabase(RuntimeEnvironment.getApplication()) }

    private fun until(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20)
        }
    }

    private fun RecyclerView.row(i: Int): View {
        measure(0, 0); layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(i)!!.itemView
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

        rows.row(0).findViewById<View>(2131362095).performClick()          // delete "A"
        ShadowDialog.getLatestDialog().findViewById<View>(2131362878).performClick()   // confirm
        until { db.count() == 1L }
        assertEquals(listOf("https://b.example/"), db.getAll().blockingGet().map { it.url })

        until { rows.adapter!!.itemCount == 1 }
        rows.row(0).performClick()                                            // open "B"
        until { activity.isFinishing }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DefaultBrowserActivity::class.java.name, started.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
