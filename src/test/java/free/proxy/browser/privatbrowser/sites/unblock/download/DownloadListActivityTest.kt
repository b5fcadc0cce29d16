package free.proxy.browser.privatbrowser.sites.unblock.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.download.DownloadState
import app.download.DownloadingItem
import app.download.Header
import free.proxy.browser.privatbrowser.sites.unblock.R
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J17: a download handed to DownloadManager is listed under "Downloading" (Robolectric's cursor gives no byte counts, so progress is not checked). */
@RunWith(RobolectricTestRunner::class)
class DownloadListActivityTest {
    @Test
    fun runningDownloadIsListedWithProgress() {
        val app = RuntimeEnvironment.getApplication()
        val dm = app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val id = dm.enqueue(DownloadManager.Request(Uri.parse("https://files.example/a.zip")).setTitle("a.zip")
            .setDestinationUri(Uri.parse("file:///sdcard/Download/a.zip")))
        val request = shadowOf(dm).getRequest(id)
        shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING)
        shadowOf(request).setTotalSize(2048)
        shadowOf(request).setBytesSoFar(512)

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
