/*
 * Checks the FCM path under Robolectric, in order. First, once queued main-thread work has run,
 * the stored token equals FirebaseMessaging.STAND_IN_TOKEN. Next, a BrowserFcmMessagingService
 * built by Robolectric replaces that token through onNewToken. Last, a data message of type "wake"
 * logs an event_fgs_stat analytics event with fgsOn false. The steps share PreferenceStore and the
 * analytics event list, so their order matters.
 */
package free.proxy.browser.privatbrowser.sites.unblock.fcm

import app.core.PreferenceStore
import app.fcm.FcmTokenListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import android.os.Looper
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** BrowserApp's own token request stores the FCM token; a push message reaches BrowserFcmMessagingService and is handled. */
@RunWith(RobolectricTestRunner::class)
class BrowserFcmMessagingServiceTest {

    @Test
    fun withTheAppRunningTheTokenIsStoredAndAMessageHandled() {
        // Runs the queued main-thread tasks so the app's own token request has finished before the
        // stored token is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FirebaseMessaging.STAND_IN_TOKEN, PreferenceStore.getFcmToken())

        val service = Robolectric.buildService(BrowserFcmMessagingService::class.java).create().get()
        service.onNewToken("rotated-token")
        assertEquals("rotated-token", PreferenceStore.getFcmToken())

        // Drops events logged during start-up, so single() below finds the one event_fgs_stat from
        // this message instead of failing on a duplicate.
        FirebaseAnalytics.clearLoggedEvents()
        service.onMessageReceived(RemoteMessage(mapOf("type" to "wake")))
        shadowOf(Looper.getMainLooper()).idle()
        val event = FirebaseAnalytics.getLoggedEvents().single { it.first == "event_fgs_stat" }
        assertEquals(false, event.second.getBoolean("fgsOn"))
    }
}
