/*
 * Click listener whose type picks the action on the recall test activity: 0 opens the content
 * utility screen, 1 to 3 call specific handlers, and any other value triggers the proxy handler.
 */
package app.recall

import android.content.Intent
import android.view.View
import free.proxy.browser.privatbrowser.sites.unblock.recall.BrowserRContentUtilActivity
import free.proxy.browser.privatbrowser.sites.unblock.recall.BrowserRecallTestActivity

class RecallTestClickListener(
    private val activity: BrowserRecallTestActivity,
    private val type: Int
): View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                activity.startActivity(Intent(activity, BrowserRContentUtilActivity::class.java))
            }
            1 -> activity.onGlobalAdsClick()
            2 -> activity.onPageRecallClick()
            3 -> activity.onCleanHistoryClick()
            else -> activity.onProxyClick()
        }
    }
}
