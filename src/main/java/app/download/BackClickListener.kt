/*
 * Click listener that sends a view tap through the activity's back-press dispatcher, the same as a
 * system back.
 */
package app.download

import android.view.View

import free.proxy.browser.privatbrowser.sites.unblock.download.DownloadListActivity

class BackClickListener(
    private val activity: DownloadListActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
