package app.recall2

import android.os.Looper
import com.google.firebase.analytics.FirebaseAnalytics
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The repeating recall loop re-posts its notification, and a dismissal is reported. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrowserApp::class)
class RecallLoopTest {
    private val app: BrowserApp get() = RuntimeEnvironment.getApplication() as BrowserApp

    @Test
    fun loopRepostsThenStopsAfterItsCount() {
        RecallTestSupport.recallSettings(app,
            "key_rc_notification_lp_type" to 3, "rc_ntf_count_every_trigger" to 2,
            "rc_ntf_interval_time" to 1_000L, "rc_f_notify_wh_on_f" to true)
        RecallTestSupport.cache(app, RecallTestSupport.info("Return_To_Return_Alert", "browser/incognito", "Go incognito"))

        RecallManager.getAdFlowLazy().value.onRecallAction("\$Return_To_Return_Alert\$", 1, null, app)

        val first = RecallTestSupport.awaitNotifications(app).single()
        // One interval later the loop posts again and removes its previous notification 500 ms after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_600))
        val second = RecallTestSupport.awaitNotifications(app).single()
        assertNotEquals(first.id, second.id)
        // Two posts per trigger: no third one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3_000))
        assertEquals(second.id, RecallTestSupport.awaitNotifications(app).single().id)
    }

    @Test
    fun dismissingTheNotificationIsReported() {
        RecallTestSupport.cache(app, RecallTestSupport.info("Return_To_Return_Alert", "browser/proxy", "Browse privately"))
        RecallManager.getAdFlowLazy().value.onRecallAction("\$Return_To_Return_Alert\$", 1, null, app)
        val posted = RecallTestSupport.awaitNotifications(app).single()
        FirebaseAnalytics.clearLoggedEvents()

        // The user swipes the notification away: the system hands its delete intent to the app's
        // recall receiver (the one ServiceFactory registers for the delete action).
        val deleteIntent = shadowOf(posted.notification.deleteIntent).savedIntent
        assertEquals(RecallNotifier2.getDeleteAction(), deleteIntent.action)
        RecallReceiver(1).onReceive(app, deleteIntent)

        val click = FirebaseAnalytics.getLoggedEvents().single { it.first == "event_recall_notification_dialog_click" }
        assertEquals("notification_remove", click.second.getString("click_type"))
        assertTrue(click.second.getString("scene")!!.contains("Return_To_Return_Alert"))
    }
}
