package free.proxy.browser.privatbrowser.sites.unblock.fcm

import app.core.PreferenceStore
import app.fcm.FcmTokenListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import android.os.Looper
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J37: the FCM token is stored; a push message reaches BrowserFcmMessagingService and is handled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BrowserFcmMessagingServiceTest {

    @Test
    fun tokenIsStoredAndMessageIsHandled() {
        // At start the app asks FCM for its token (BrowserApp's token listener).
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener())
        assertEquals(FirebaseMessaging.STAND_IN_TOKEN, PreferenceStore.getFcmToken())

        val service = Robolectric.buildService(BrowserFcmMessagingService::class.java).create().get()
        service.onNewToken("rotated-token")
        assertEquals("rotated-token", PreferenceStore.getFcmToken())

        FirebaseAnalytics.clearLoggedEvents()
        service.onMessageReceived(RemoteMessage(mapOf("type" to "wake")))
        val event = FirebaseAnalytics.getLoggedEvents().single { it.first == "event_fgs_stat" }
        assertEquals(false, event.second.getBoolean("fgsOn"))
    }

    /** From the start: BrowserApp's own token request stores the token; a message to the service is handled. */
    @Test
    @Config(application = BrowserApp::class)
    fun withTheAppRunningTheTokenIsStoredAndAMessageHandled() {
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FirebaseMessaging.STAND_IN_TOKEN, PreferenceStore.getFcmToken())
        val service = Robolectric.buildService(BrowserFcmMessagingService::class.java).create().get()
        val before = FirebaseAnalytics.getLoggedEvents().count { it.first == "event_fgs_stat" }
        service.onMessageReceived(RemoteMessage(mapOf("type" to "wake")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before + 1, FirebaseAnalytics.getLoggedEvents().count { it.first == "event_fgs_stat" })
    }
}
