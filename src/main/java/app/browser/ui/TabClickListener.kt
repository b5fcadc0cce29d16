/*
 * Routes a click to a TabActivity action by mode: 0 calls the delete-all handler, 1 calls the add
 * handler, and any other value acts as a back press.
 */
package app.browser.ui

import android.view.View
import free.proxy.browser.privatbrowser.sites.unblock.browser.tab.TabActivity

class TabClickListener(
    private val target: TabActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> TabActivity.onDeleteAllClick(target)
            1 -> TabActivity.onAddClick(target)
            else -> target.onBackPressed()
        }
    }
}
