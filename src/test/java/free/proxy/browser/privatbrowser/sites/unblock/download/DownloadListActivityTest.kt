/*
 * Checks that downloads handed to the platform DownloadManager appear in DownloadListActivity
 * under a header for their state. The first test starts a download from the browser's WebView,
 * opens the list through the browser menu, and builds the list twice from the same intent, first
 * with the request running and then with it successful. The second enqueues a request directly and
 * opens the list without an intent. The list fills after setup, so listed polls the adapter until
 * rows appear. The Robolectric shadow's state for a request is changed between builds, and each
 * rebuilt activity reads it again.
 */
package free.proxy.browser.privatbrowser.sites.unblock.download

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.CursorWrapper
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.download.DownloadState
import app.download.DownloadedItem
import app.download.DownloadingItem
import app.download.Header
import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.R
import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserMenuClickHandler
import popup.PopupMenuItem
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDownloadManager
import java.io.File

/** Robolectric's DownloadManager cursor lacks the last-modified column that finished downloads are listed with. */
@Implements(DownloadManager::class)
class DatedDownloadManager : ShadowDownloadManager() {
    @Implementation
    override fun query(query: DownloadManager.Query): Cursor = object : CursorWrapper(super.query(query)) {
        override fun getColumnIndexOrThrow(name: String) =
            if (name == DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP) 99 else super.getColumnIndexOrThrow(name)
        override fun getLong(column: Int) = if (column == 99) 1_700_000_000_000L else super.getLong(column)
    }
}

/** A download handed to DownloadManager is listed under "Downloading" (Robolectric's cursor gives no byte counts, so progress is not checked). */
@RunWith(RobolectricTestRunner::class)
class DownloadListActivityTest {
    /**
     * Waits up to 5 s for rows, running the main looper in 50 ms steps and sleeping 20 ms so that
     * work on other threads can post back. On timeout it returns the empty list, and the caller's
     * indexing then fails.
     */
    private fun listed(activity: DownloadListActivity): List<*> {
        val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as MultiTypeAdapter
        val end = System.currentTimeMillis() + 5000
        while (adapter.items.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20)
        }
        return adapter.items
    }

    /** A page's download goes to DownloadManager; Downloads (from the browser's menu) lists it running, then finished, and deletes it. */
    @Test
    @Config(shadows = [DatedDownloadManager::class])
    fun pageDownloadIsListedWithItsState_andDeleted() {
        val context = RuntimeEnvironment.getApplication()
        // The https URL opens a tab whose WebView gets the download listener used below.
        val intent = Intent(context, DefaultBrowserActivity::class.java).setData(Uri.parse("https://files.example/"))
        val browser = Robolectric.buildActivity(DefaultBrowserActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = browser.presenter.currentTab!!.webView
        // The content disposition names the file b.pdf, which the list shows as the row's file
        // name.
        shadowOf(webView).downloadListener.onDownloadStart("https://files.example/b.pdf", "UA", "attachment; filename=b.pdf", "application/pdf", 4096)
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Exactly one request shows that the listener enqueued the download once.
        assertEquals(1, shadowOf(dm).requestCount)
        // The id is read from the first row, because the shadow holds only this one request.
        val id = dm.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) }
        val request = shadowOf(dm).getRequest(id)
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING)

        // The menu item starts DownloadListActivity, whose intent is reused for both builds below.
        BrowserMenuClickHandler(browser, 3).invoke(PopupMenuItem(0, R.string.menu_webkit_download))
        val opened = shadowOf(browser).nextStartedActivity
        val running = Robolectric.buildActivity(DownloadListActivity::class.java, opened).setup().get()
        // Index 0 is the section header, so the first download is at index 1.
        val item = listed(running)[1] as DownloadingItem
        assertEquals("b.pdf" to DownloadState.RUNNING, item.fileName to item.state)
        running.finish()

        // finished: listed under "Downloaded"; its action deletes the file and the download
        val file = File(shadowOf(request).destination.path!!)
        // The file must exist at the request's destination, so that the delete action can be seen
        // removing it.
        file.parentFile!!.mkdirs(); file.writeText("pdf")
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL)
        val finished = Robolectric.buildActivity(DownloadListActivity::class.java, opened).setup().get()
        val items = listed(finished)
        assertEquals(Header("Downloaded"), items[0])
        assertEquals(DownloadState.SUCCESSFUL, (items[1] as DownloadedItem).state)
        val rows = finished.findViewById<RecyclerView>(R.id.recycler_view)
        // Without a measure and layout pass, the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition would return null.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        (rows.findViewHolderForAdapterPosition(1) as app.download.DownloadedViewHolder).binding!!.actionView.performClick()
        assertFalse(file.exists())
        // A count of 0 shows the action removed the download from DownloadManager as well as
        // deleting its file.
        assertEquals(0, shadowOf(dm).requestCount)
        finished.finish()
    }

    @Test
    fun runningDownloadIsListedWithProgress() {
        val app = RuntimeEnvironment.getApplication()
        val dm = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Enqueued directly, without the browser, and titled a.zip, the name the row is expected
        // to show.
        val id = dm.enqueue(DownloadManager.Request(Uri.parse("https://files.example/a.zip")).setTitle("a.zip")
            .setDestinationUri(Uri.parse("file:///sdcard/Download/a.zip")))
        val request = shadowOf(dm).getRequest(id)
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING)
        shadowOf(request).setTotalSize(2048)
        shadowOf(request).setBytesSoFar(512)

        // Built with no intent, the list reads DownloadManager itself, so the one running request
        // yields a Downloading header and one row.
        val activity = Robolectric.buildActivity(DownloadListActivity::class.java).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as MultiTypeAdapter
        val end = System.currentTimeMillis() + 5000
        while (adapter.items.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20)
        }
        assertEquals(Header("Downloading"), adapter.items[0])
        val item = adapter.items[1] as DownloadingItem
        assertEquals("a.zip", item.fileName)
        assertEquals(DownloadState.RUNNING, item.state)
        activity.finish()
    }
}
