/*
 * Applies one update for a single tab, and mode selects its kind. Mode 0 expects a Boolean and
 * swaps the favorite icon on that tab's binding. Every other mode expects a title and Option pair:
 * it rebuilds the tab list with that tab changed, pushes the list to the fragment, and records
 * history for non-blank urls.
 */
package free.proxy.browser.privatbrowser.sites.unblock.browser

import app.core.Option
import app.core.UrlUtils
import ui.TabItem
import app.browser.ui.WebTab

internal class TabUpdateAction(
    private val controller: BrowserFragment,
    private val page: WebTab,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // The cast throws when the value is not a Boolean. A tab without a binding is
                // skipped.
                val favoriteState = value as Boolean
                val view = controller.tabManager.findBinding(page.id)
                view?.iconFavorite?.setImageResource(
                    if (favoriteState) 2131231398 else 2131231397
                )
            }
            else -> {
                val (title, option) = value as Pair<String, Option>
                val view = controller.dialogs
                val sequential = controller.tabList
                // Only the entry whose id equals page.id is passed through SceneConfig. All other
                // items are copied unchanged and in their original order into a fresh list.
                val current = SceneConfig(7, option, title)
                val list = mutableListOf<TabItem>()
                val iterator = sequential.iterator()
                while (iterator.hasNext()) {
                    var item = iterator.next()
                    if (item.id == page.id) {
                        item = current.invoke(item) as TabItem
                    }
                    list.add(item)
                }
                controller.updateTabList(view, list)
                val url = page.url
                // A url that is blank by UrlUtils or only whitespace is not recorded, so history
                // gets a title and url only for real pages.
                val isExcluded = UrlUtils.isBlankUrl(url) || url.isBlank()
                val target = if (!isExcluded) url else null
                if (target != null) {
                    controller.historyRecorder.record(title, target)
                }
            }
        }
    }
}
