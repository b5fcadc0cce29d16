/*
 * Handles clicks on the history screen: action 0 goes back, and any other value asks the activity
 * to show its delete dialog.
 */
package app.history.ui

import android.view.View
import free.proxy.browser.privatbrowser.sites.unblock.history.HistoryActivity

class HistoryClickListener(val activity: HistoryActivity, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.onBackPressed()
            else -> HistoryActivity.showDeleteDialog(activity)
        }
    }
}
