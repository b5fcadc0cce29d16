/*
 * Routes single-argument callbacks to a BrowserFragment. The constructor's mode picks both the
 * cast applied to the argument and the action taken. invoke hands lists, Unit values and strings
 * to helpers that switch on the same mode again, so each instance takes one fixed branch. Most
 * branches either push a copied view state through updateTabs or call the object returned by
 * dialogsOf, and they skip that work when it is null.
 */
package free.proxy.browser.privatbrowser.sites.unblock.browser

import android.content.Intent
import android.view.View
import android.widget.Toast
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import app.browser.ui.WebPageCallback
import app.history.BookmarkEntry
import browser.download.DownloadEntry
import app.core.UrlUtils
import app.intent.BrowserIntentFactory

internal class BrowserEventHandler(private val target: BrowserFragment, private val mode: Int) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (mode) {
            // Modes 0 to 3 and every mode above 13 expect a List, and any other value fails the
            // cast.
            0, 1, 2, 3 -> handleList(o as List<Any?>)
            // The Boolean is cast but never read. The page reloads only if a current tab exists
            // and its url passes isHttpUrl.
            4 -> { o as Boolean; val current = target.getCurrentTab(); if (current != null && UrlUtils.isHttpUrl(current.url)) target.reloadPage() }
            5 -> { val record = o as BookmarkEntry; target.dialogsOf()?.showBookmarkOptions(record) }
            6 -> { val entry = o as DownloadEntry; target.dialogsOf()?.showDownloadDialog(entry) }
            7 -> dispatchText(o as String)
            8 -> { val data = o as Intent; target.dialogsOf()?.startExternalIntent(data) }
            // The flag is set to true after the custom view is shown, and mode 10 sets it back to
            // false when the tab closes.
            9 -> { val v = o as View; target.dialogsOf()?.showCustomView(v); target.setFlag(true) }
            10 -> handleUnit(o as Unit)
            11 -> dispatchText(o as String)
            12 -> { val cb = o as WebPageCallback; target.onPage(cb) }
            13 -> handleUnit(o as Unit)
            else -> handleList(o as List<Any?>)
        }
    }

    fun handleList(list: List<Any?>) {
        when (mode) {
            0 -> {
                val tab = target.getCurrentTab() ?: return
                val old = tab.progress
                val startupPhase = BrowserApp.STARTUP_PHASE
                Toast.makeText(BrowserIntentFactory.getInstance(), 2131952208, 1).show()
                // The toast shows whenever a current tab exists. The view state is marked loaded
                // only if that tab's progress is 100 or more.
                if (old >= 100) target.dialogsOf()?.let { target.updateTabs(it, target.currentViewState().copy(isPageLoaded = true)) }
            }
            1 -> target.dialogsOf()?.let { target.updateTabs(it, target.currentViewState().copy(bookmarks = list)) }
            2 -> { target.dialogsOf()?.let { target.updateTabs(it, target.currentViewState().copy(bookmarks = list)) }; val cur = target.getCurrentTab(); if (cur != null && UrlUtils.isInternalUrl(cur.url)) target.reloadPage() }
            3 -> target.dialogsOf()?.let { target.updateTabs(it, target.currentViewState().copy(bookmarks = list, translateAvailable = true)) }
            else -> { val dialogs = target.dialogsOf(); if (dialogs != null) { dialogs.showAddBookmarkDialog(target.getCurrentTab()?.title.orEmpty(), target.getCurrentTab()?.url.orEmpty(), list) } }
        }
    }

    fun handleUnit(unit: Unit) {
        // Mode 10 closes the tab and clears the flag. Mode 13 reapplies the view state of the tab
        // resolved from currentTabId.
        when (mode) {
            10 -> { target.dialogsOf()?.onCloseTab(); target.setFlag(false) }
            else -> target.applyViewStateFor(target.resolveTab(target.currentTabId()), true)
        }
    }

    fun dispatchText(text: String) {
        when (mode) {
            // The string is never read: mode 7 reloads the current tab if one exists, and mode 11
            // clears all tabs through the dialogs.
            7 -> { val t = target.getCurrentTab(); t?.reload() }
            else -> target.dialogsOf()?.clearTabs()
        }
    }
}
