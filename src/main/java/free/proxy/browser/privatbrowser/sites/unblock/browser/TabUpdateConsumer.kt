/*
 * When enabled, updates the fragment's tab state at the emitted tab's index in the tabs
 * repository, then reloads that tab if repo is true. When disabled, it ignores every emission.
 */
package free.proxy.browser.privatbrowser.sites.unblock.browser

import app.browser.ui.WebTab
import io.reactivex.rxjava3.functions.Consumer

internal class TabUpdateConsumer(private val enabled: Boolean, private val presenter: BrowserFragment, private val repo: Boolean) : Consumer<Any?> {
    override fun accept(o: Any?) {
        val entry = o as WebTab
        if (enabled) {
            presenter.updateTabState(presenter.getTabsRepository().indexOfTab(entry.id))
            if (repo) presenter.reloadTab(entry.id)
        }
    }
}
