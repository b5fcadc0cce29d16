/*
 * Builds the browser's pick-one dialogs on top of DialogUtils: one text-input rename dialog and
 * four titled option lists. Each option maps to a single enum constant that is handed to the
 * caller's callback. The dialogs keep no state and leave all handling to the caller. In both
 * menus, the incognito entry's highlight flag is set only when the activity is a
 * DefaultBrowserActivity.
 */
package free.proxy.browser.privatbrowser.sites.unblock.dialog

import app.dialog.DialogOption
import app.dialog.DialogUtils
import browser.state.BookmarkAction
import browser.state.LinkMenuAction
import browser.state.RenameAction
import browser.state.TabMenuAction
import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserActivity

object BrowserDialogs {

    /**
     * Blank input, including whitespace-only text, is dropped without a callback. Otherwise the
     * callback gets the old title first and the new one second, e.g. ("Docs", "Work").
     */
    fun showRenameDialog(activity: BrowserActivity, oldTitle: String, callback: (String, String) -> Unit) {
        DialogUtils.showInputDialog(activity, 2131952346, 2131951968, oldTitle, 2131951671) { newTitle ->
            if (!newTitle.isBlank()) {
                callback(oldTitle, newTitle)
            }
        }
    }

    /**
     * Seven options, each firing one LinkMenuAction. Only the incognito option's highlight varies
     * with the activity type; every other option passes highlight = false.
     */
    fun showTabMenu(activity: BrowserActivity, callback: (LinkMenuAction) -> Unit) {
        DialogUtils.showItemsByTitle(
            activity,
            2131951650,
            DialogOption(2131951898, highlight = false, onClick = { callback(LinkMenuAction.NEW_TAB) }),
            DialogOption(
                2131951896, highlight = false,
                onClick = { callback(LinkMenuAction.BACKGROUND_TAB) }),
            DialogOption(
                2131951897,
                highlight = activity is DefaultBrowserActivity,
                onClick = { callback(LinkMenuAction.INCOGNITO_TAB) }),
            DialogOption(2131951674, highlight = false, onClick = { callback(LinkMenuAction.SHARE) }),
            DialogOption(
                2131951881,
                highlight = false,
                onClick = { callback(LinkMenuAction.COPY_LINK) }),
            DialogOption(
                2131951899, highlight = false,
                onClick = { callback(LinkMenuAction.REMOVE) }),
            DialogOption(2131951888, highlight = false, onClick = { callback(LinkMenuAction.EDIT) })
        )
    }

    /**
     * Two options, DELETE_ALL listed before DELETE; picking one passes that BookmarkAction to the
     * callback.
     */
    fun showDeleteDialog(activity: BrowserActivity, callback: (BookmarkAction) -> Unit) {
        DialogUtils.showItemsByTitle(
            activity,
            2131951657,
            DialogOption(
                2131951883,
                highlight = false,
                onClick = { callback(BookmarkAction.DELETE_ALL) }),
            DialogOption(2131951882, highlight = false, onClick = { callback(BookmarkAction.DELETE) })
        )
    }

    /**
     * Uses the same first five option labels as showTabMenu but reports TabMenuAction values. Its
     * REMOVE entry has a different label, and it has no EDIT entry.
     */
    fun showLinkMenu(activity: BrowserActivity, callback: (TabMenuAction) -> Unit) {
        DialogUtils.showItemsByTitle(
            activity,
            2131951664,
            DialogOption(2131951898, highlight = false, onClick = { callback(TabMenuAction.NEW_TAB) }),
            DialogOption(
                2131951896, highlight = false,
                onClick = { callback(TabMenuAction.BACKGROUND_TAB) }),
            DialogOption(
                2131951897,
                highlight = activity is DefaultBrowserActivity,
                onClick = { callback(TabMenuAction.INCOGNITO_TAB) }),
            DialogOption(2131951674, highlight = false, onClick = { callback(TabMenuAction.SHARE) }),
            DialogOption(
                2131951881,
                highlight = false,
                onClick = { callback(TabMenuAction.COPY_LINK) }),
            DialogOption(
                2131951901, highlight = false,
                onClick = { callback(TabMenuAction.REMOVE) })
        )
    }

    /**
     * Offers RENAME then REMOVE; the chosen RenameAction goes straight to the callback with no
     * further prompt.
     */
    fun showConfirmDialog(activity: BrowserActivity, callback: (RenameAction) -> Unit) {
        DialogUtils.showItemsByTitle(
            activity,
            2131951661,
            DialogOption(
                2131951902, highlight = false,
                onClick = { callback(RenameAction.RENAME) }),
            DialogOption(
                2131951900, highlight = false,
                onClick = { callback(RenameAction.REMOVE) })
        )
    }
}
