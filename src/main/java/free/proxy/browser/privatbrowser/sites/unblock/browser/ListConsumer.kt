/*
 * Consumes RxJava emissions for a BrowserFragment, with the mode choosing how each value is cast
 * and applied. Bookmark lists replace the bookmarks in a copy of the current view state, and some
 * modes then reload a page whose url is internal. Mode 6 fetches all bookmarks on the io scheduler
 * and feeds them, on the main scheduler, to a new mode-5 consumer.
 */
package free.proxy.browser.privatbrowser.sites.unblock.browser

import app.browser.ui.WebTab
import browser.state.TabSnapshotFactory
import app.core.UrlUtils
import bookmark.BookmarkDatabase
import model.TabMapper
import io.reactivex.rxjava3.functions.Consumer

internal class ListConsumer(private val target: BrowserFragment, private val mode: Int) : Consumer<Any?> {

    override fun accept(o: Any?) {
        when (mode) {
            0, 1, 2, 3, 4, 5, 7 -> handleListUpdate(o as List<Any?>)
            6 -> { o as Boolean; (target.getRepository() as BookmarkDatabase).getAllBookmarks().subscribeOn(target.ioScheduler()).observeOn(target.mainScheduler()).subscribe(ListConsumer(target, 5)) }
            else -> { val r = o as TabSnapshotFactory; target.updateTabs(target.dialogsOf(), r) }
        }
    }

    fun handleListUpdate(list: List<Any?>) {
        // dialogsOf is read once per emission. When it is null, branches skip the view update but
        // still do their reload or cache work.
        val dialogs = target.dialogsOf()
        when (mode) {
            0 -> if (dialogs != null) target.updateTabs(dialogs, target.currentViewState().copy(bookmarks = list, translateAvailable = true))
            1 -> { if (dialogs != null) target.updateTabs(dialogs, target.currentViewState().copy(bookmarks = list)); val mCurrentTab = target.getCurrentTab(); if (mCurrentTab != null && UrlUtils.isInternalUrl(mCurrentTab.url)) target.reloadPage() }
            2 -> { if (dialogs != null) target.updateTabs(dialogs, target.currentViewState().copy(bookmarks = list)); val cur = target.getCurrentTab(); if (cur != null && UrlUtils.isInternalUrl(cur.url)) target.reloadPage() }
            // Mode 3 also invalidates the current tab after the reload, fetching it again through
            // getCurrentTab.
            3 -> { if (dialogs != null) target.updateTabs(dialogs, target.currentViewState().copy(bookmarks = list)); val cur = target.getCurrentTab(); if (cur != null && UrlUtils.isInternalUrl(cur.url)) { target.reloadPage(); target.getCurrentTab()?.invalidate() } }
            4 -> { if (dialogs != null) target.updateTabs(dialogs, target.currentViewState().copy(bookmarks = list, translateAvailable = true)) }
            5 -> { if (dialogs != null) target.updateTabs(dialogs, target.currentViewState().copy(bookmarks = list, translateAvailable = true)) }
            else -> {
                // Mode 7 treats the list as WebTab items and shows them. It then clears the tab
                // cache before refilling it from the same list, so entries from an earlier
                // emission do not remain. Finally it calls refresh on the refresher.
                if (dialogs != null) target.showTabs(dialogs, list.map { TabMapper.toViewModel(it as WebTab) })
                target.tabCache().clear()
                target.cacheTabs(list, target.tabCache())
                val refresher = target.tabRefresher()
                list.size
                refresher.refresh()
            }
        }
    }
}
