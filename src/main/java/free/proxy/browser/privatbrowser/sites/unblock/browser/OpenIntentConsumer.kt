/*
 * Chooses which loaded tab becomes active: it selects that tab through the fragment's tab manager
 * and passes the selected item to applyTab. Whether the intent carries a data string decides the
 * choice.
 */
package free.proxy.browser.privatbrowser.sites.unblock.browser

import android.content.Intent
import io.reactivex.rxjava3.functions.Consumer
import app.browser.ui.WebTab

internal class OpenIntentConsumer(
    private val intent: Intent?,
    private val controller: BrowserFragment
) : Consumer<List<WebTab>> {

    override fun accept(tabs: List<WebTab>) {
        val usedIds = tabs
        val hasIntentUrl = intent?.dataString != null
        if (hasIntentUrl) {
            val fragment = controller
            // With an intent url, the first tab is chosen whatever its readiness; first() throws
            // on an empty list.
            val id = usedIds.first().id
            val item = fragment.tabManager.select(id)
            fragment.applyTab(item)
        } else {
            // Otherwise the first ready tab wins, and the first tab is the fallback when none is
            // ready.
            val readyTab = usedIds.firstOrNull { it.isReady() }
            if (readyTab != null) {
                val fragment = controller
                val item = fragment.tabManager.select(readyTab.id)
                fragment.applyTab(item)
            } else {
                val fragment = controller
                val id = usedIds.first().id
                val item2 = fragment.tabManager.select(id)
                fragment.applyTab(item2)
            }
        }
    }
}
