package free.proxy.browser.privatbrowser.sites.unblock.service

import android.app.Notification
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.core.ProxyNotifications
import zen.lib.toolbar.service.AbstractFGService

class BrowserFGService : AbstractFGService() {

    companion object {
        @JvmField
        val foregroundId = 0
    }

    override fun onForegroundStop() {
    }

    override fun onForegroundStart() {
    }

    override fun createNotification(): Notification {
        return ProxyNotifications.buildNotification(this)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // super runs first, then the toolbar service restart is posted on the main thread two
        // seconds after the app's task is removed.
        Handler(Looper.getMainLooper()).postDelayed(
            { ProxyNotifications.restartForegroundService() }, 2000
        )
    }

}
