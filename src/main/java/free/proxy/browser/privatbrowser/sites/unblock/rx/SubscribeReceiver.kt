package free.proxy.browser.privatbrowser.sites.unblock.rx

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SubscribeReceiver : BroadcastReceiver() {

    /**
     * Called on the main thread for every broadcast this receiver gets.
     */
    override fun onReceive(context: Context, intent: Intent) {
        intent.action
        // No consumer is attached, so every delivered broadcast fails here.
        throw NullPointerException()
    }

}
