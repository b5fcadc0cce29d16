/*
 * Covers two recall test screens running on BrowserApp. BrowserRecallTestActivity has a button
 * that starts BrowserRContentUtilActivity. That activity lists cached recall content and posts the
 * chosen entry as a notification. The second test puts one content entry in the cache through
 * RecallTestSupport and stores its scene in the "scenes" set of the GlobalAds preferences. Both
 * happen before the activity starts, so its list has exactly one entry.
 */
package free.proxy.browser.privatbrowser.sites.unblock.recall

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.prefs.PrefsProvider
import app.recall2.RecallTestSupport
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The recall test tools open the content tool, which delivers the picked content as a notification. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrowserApp::class)
class RecallTestToolsTest {
    /**
     * A getter, so each use reads the Application of the running test.
     */
    private val app: BrowserApp get() = RuntimeEnvironment.getApplication() as BrowserApp

    @Test
    fun testScreenOpensTheContentTool() {
        val activity = Robolectric.buildActivity(BrowserRecallTestActivity::class.java).setup().get()
        activity.findViewById<View>(2131362013).performClick() // second button
        assertEquals(BrowserRContentUtilActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun contentToolDeliversTheSelectedContent() {
        RecallTestSupport.cache(app, RecallTestSupport.info("Return_To_Return_Alert", "browser/proxy", "Browse privately"))
        // commit() writes synchronously, so the scene set is stored before the activity reads it.
        PrefsProvider.of(app).preferences("GlobalAds").edit().putStringSet("scenes", setOf("\$Return_To_Return_Alert\$")).commit()

        val activity = Robolectric.buildActivity(BrowserRContentUtilActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(free.proxy.browser.privatbrowser.sites.unblock.R.id.recycler_view)
        // Polls for up to 5 s for the list to fill, running the main looper each round.
        val end = System.currentTimeMillis() + 5_000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
        assertEquals(1, list.adapter!!.itemCount)

        activity.findViewById<View>(2131362868).performClick() // deliver
        val posted = RecallTestSupport.awaitNotifications(app)
        assertEquals(1, posted.size)
        // The notification's PendingIntent is opened through its shadow, and its saved intent must
        // carry key_is_from_recall set to true.
        assertTrue(shadowOf(posted.single().notification.contentIntent).savedIntent.getBooleanExtra("key_is_from_recall", false))
    }
}
