/*
 * Adapts browser callbacks to one-argument functions, where kind fixes the expected argument type
 * and the roles of source and target, both cast on every call. Kinds 0 to 4 act at once, and kinds
 * 5 and 6 pass a received list on to onItemsReceived. Any other kind returns a modified copy of a
 * TabItem instead of Unit.
 */
package free.proxy.browser.privatbrowser.sites.unblock.browser

import android.graphics.Bitmap
import free.proxy.browser.privatbrowser.sites.unblock.R
import browser.download.DownloadEntry
import icons.IconImage
import imaging.ImageUtils
import browser.state.BookmarkAction
import browser.state.LinkMenuAction
import browser.state.RenameAction
import browser.state.TabMenuAction
import app.history.BookmarkEntry
import app.history.HistoryEntry
import app.history.PageEntry
import popup.PopupMenuItem
import ui.TabItem

/**
 * One-argument callback; [kind] selects how [target] and [source] are used.
 */
internal class BrowserCallbackLambda(
    val kind: Int,
    private val source: Any,
    private val target: Any
) : Function1<Any?, Any?> {

    /**
     * This constructor takes the activity first but stores it as target, so activity-based kinds
     * read the activity from target and their entry from source.
     */
    constructor(activity: BrowserActivity, source: Any, kind: Int) : this(kind, source, activity)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> { val p = p1 as Boolean
                // Only a false argument adds the incognito menu item, with an icon chosen by
                // whether the activity is in incognito mode.
                if (!p) {
                    val iconRes = if ((target as BrowserActivity).isIncognito())
                        R.drawable.ic_menu_web else R.drawable.ic_menu_focus
                    (source as MutableList<PopupMenuItem>).add(PopupMenuItem(iconRes, R.string.menu_web_incognito))
                } }
            // Kinds 1 to 4 forward the captured entry and the received action object to a tab
            // manager handler.
            1 -> { val e = p1 as LinkMenuAction
                (target as BrowserActivity).tabManager().onBookmarkAction(source as BookmarkEntry, e) }
            2 -> { val it = p1 as BookmarkAction
                (target as BrowserActivity).tabManager().onDownloadAction(source as DownloadEntry, it) }
            3 -> { val e = p1 as RenameAction
                (target as BrowserActivity).tabManager().onPageAction(source as PageEntry, e) }
            4 -> { val e = p1 as TabMenuAction
                (target as BrowserActivity).tabManager().onHistoryAction(source as HistoryEntry, e) }
            5 -> { val it = p1 as List<Any?>
                onItemsReceived(it) }
            6 -> { val items = p1 as List<Any?>
                onItemsReceived(items) }
            else -> { val tab = p1 as TabItem
                val bitmap2 = source as IconImage
                val decoded = ImageUtils.decode(bitmap2) as Bitmap
                val title2 = target as String
                // The decoded icon must be a Bitmap or the cast throws; the copy is returned and
                // the passed tab is left as it was.
                return tab.copy(icon = decoded, title = title2) }
        }
        return Unit
    }

    fun onItemsReceived(list: List<Any?>) {
        when (kind) {
            5 -> {
                // With no dialogs for the fragment the list is dropped; otherwise each element is
                // passed on as its toString text.
                val dialogs = BrowserFragment.dialogsOf(source as BrowserFragment) ?: return
                val bm = target as BookmarkEntry
                dialogs.showEditBookmark(bm.title, bm.url, bm.folder.title, list.map { it.toString() })
            }
            else -> {
                // The first element must be a HistoryEntry or absent. An empty list gives null and
                // reaches the fallback, and so does a present entry when the fragment has no
                // dialogs.
                val item = list.firstOrNull() as HistoryEntry?
                if (item != null) {
                    val dialogs2 = BrowserFragment.dialogsOf(source as BrowserFragment)
                    if (dialogs2 != null) {
                        dialogs2.addHistoryEntry(item)
                        return
                    }
                }
                // No entry could be shown: fall back to an entry built from the URL alone
                val dialogs3 = BrowserFragment.dialogsOf(source as BrowserFragment) ?: return
                dialogs3.addHistoryEntry(HistoryEntry(target as String, ""))
            }
        }
    }
}
