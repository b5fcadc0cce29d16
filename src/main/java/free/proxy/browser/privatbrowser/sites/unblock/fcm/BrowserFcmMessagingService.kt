package free.proxy.browser.privatbrowser.sites.unblock.fcm

import android.os.Handler
import android.os.Looper
import app.core.PreferenceStore
import app.core.ProxyNotifications
import app.share.BrowserFragment
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Push entry point: a new token is stored; a message reports whether the toolbar service runs
 * (event_fgs_stat, BrowserFragment kind 24) and brings the toolbar service back.
 */
class BrowserFcmMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        if (token.isNotEmpty()) PreferenceStore.setFcmToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Handler(Looper.getMainLooper()).post(BrowserFragment(this, 24))
        ProxyNotifications.restartForegroundService()
    }
}
