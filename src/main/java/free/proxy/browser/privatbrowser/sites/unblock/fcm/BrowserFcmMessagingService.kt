package free.proxy.browser.privatbrowser.sites.unblock.fcm

import android.app.ActivityManager
import android.content.Context
import app.core.PreferenceStore
import app.core.ProxyNotifications
import app.prefs.PrefsProvider
import free.proxy.browser.privatbrowser.sites.unblock.service.BrowserFGService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Push entry point: a new token is stored; a message reports whether the toolbar service runs
 * (event_fgs_stat) and brings the toolbar service back.
 */
class BrowserFcmMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        if (token.isNotEmpty()) PreferenceStore.setFcmToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // What BrowserFragment kind 24 does (that dispatcher stays out of the build): report
        // whether BrowserFGService runs in the foreground.
        @Suppress("DEPRECATION")
        val fgsOn = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningServices(Integer.MAX_VALUE)
            .any { it.service.className == BrowserFGService::class.java.name && it.foreground }
        PrefsProvider.logEvent("event_fgs_stat", mapOf("fgsOn" to fgsOn))
        ProxyNotifications.restartForegroundService()
    }
}
