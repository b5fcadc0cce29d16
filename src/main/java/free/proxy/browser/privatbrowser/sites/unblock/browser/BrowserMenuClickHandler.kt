/*
 * Dispatches one-argument callbacks of BrowserActivity by kind. Back presses go to the tab
 * manager, a Boolean either shows a toast or clears tabs, and popup menu clicks are switched on
 * the item's string resource id. Any other kind forwards a Boolean to a stored function. The menu
 * branch logs clicks through PrefsProvider and opens screens, dialogs or tabs. Its incognito item
 * hands a kind-2 handler of this class to runWithTab, so any Boolean given to that handler lands
 * in the kinds 1 and 2 branch.
 */
package free.proxy.browser.privatbrowser.sites.unblock.browser

import app.prefs.PrefsProvider
import android.content.Intent
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import free.proxy.browser.privatbrowser.sites.unblock.R
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import free.proxy.browser.privatbrowser.sites.unblock.IncognitoBrowserActivity
import menu.BrowserMenuState
import app.util.ViewUtils
import app.dialog.ConfirmDialog
import popup.PopupMenuItem
import app.telemetry.device.DeviceUtils

/**
 * One-argument callbacks of [BrowserActivity]; [kind] selects the handler.
 */
internal class BrowserMenuClickHandler(
    private val target: Any?,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p: Any?) {
        when (kind) {
            // The callback object itself is unused; only the tab manager's back handling runs.
            0 -> { val e = p as OnBackPressedCallback
                (target as BrowserActivity).tabManager().handleBack() }
            1, 2 -> {
            val flag = p as Boolean
            // True shows the hidden_tabs_cleared toast on the application instance; false asks the
            // tab manager to clear its tabs.
            if (flag) {
                val app = BrowserApp.getInstance()
                Toast.makeText(
                    app,
                    R.string.hidden_tabs_cleared,
                    Toast.LENGTH_LONG
                ).show()
            } else {
                (target as BrowserActivity).tabManager().clearTabs()
            }
        }
            3 -> {
            val item = p as PopupMenuItem
            val bmHandler = target as BrowserActivity
            // Item ids with no branch here fall through and do nothing.
            when (val itemId = item.getItemId()) {
            R.string.menu_exit_incognito -> {
                PrefsProvider.logEvent("event_menu_bar_incognito_click")
                // Confirming the exit dialog runs BrowserAction kind 7. The dialog and its
                // page-shown event happen only while the activity is alive.
                val onExit = BrowserAction(bmHandler, 7)
                if (DeviceUtils.isActivityAlive(bmHandler)) {
                    val exitDialog = ConfirmDialog(bmHandler, onExit)
                    PrefsProvider.logEvent("event_incognito_mode_exit_page_show")
                    exitDialog.show()
                }
            }
            R.string.menu_web_incognito -> {
            // Both paths log the text "null" as url when no tab is current; only the event name
            // and the logger's context depend on incognito mode.
            if (bmHandler.isIncognito()) {
                val logger = ViewUtils.eventLogger(bmHandler)
                val tab = bmHandler.tabManager().currentTab()
                logger.logParam("event_incognito_menu_bookmarks_click", "url", tab?.getUrl() ?: "null")
            } else {
                val logger = ViewUtils.eventLogger(BrowserApp.getInstance())
                val tab = bmHandler.tabManager().currentTab()
                logger.logParam("event_web_bookmarks_click", "url", tab?.getUrl().toString())
            }
            bmHandler.tabManager().runWithTab(BrowserMenuClickHandler(bmHandler, 2))
        }
            R.string.menu_web_webkit -> {
            bmHandler.tabManager().openNewTab()
            PrefsProvider.logEvent("event_home_click")
        }
            R.string.menu_webkit_see -> {
            // History and downloads are started by class name strings, so a moved class fails only
            // at runtime; both history extras are false here.
            bmHandler.startActivity(Intent().setClassName(bmHandler, "free.proxy.browser.privatbrowser.sites.unblock.history.HistoryActivity").putExtra("key_is_incognito", false).putExtra("key_is_from_notify", false))
            PrefsProvider.logEvent("event_menu_bar_history_click")
        }
            R.string.menu_webkit_bookmark -> {
            PrefsProvider.logEvent("event_menu_bar_bookmarks_click")
            (bmHandler.tabManager().menuState() as BrowserMenuState).openBookmarks(bmHandler.isIncognito())
        }
        R.string.menu_webkit_download -> {
                PrefsProvider.logEvent("event_menu_bar_download_click")
                val downloadIntent = Intent().setClassName(bmHandler, "free.proxy.browser.privatbrowser.sites.unblock.download.DownloadListActivity")
                downloadIntent.setFlags(67108864)
                bmHandler.startActivity(downloadIntent)
                }
            R.string.menu_webkit_incognito -> {
                PrefsProvider.logEvent("event_menu_bar_incognito_click")
                PrefsProvider.logEvent("event_incognito_page_show")
                IncognitoBrowserActivity.BROWSER_CONFIG.openUrl(bmHandler, null)
                Toast.makeText(
                    bmHandler,
                    R.string.incognito_browsing_enabled,
                    Toast.LENGTH_SHORT
                ).show()
            }
            R.string.menu_webkit_share -> {
                PrefsProvider.logEvent("event_menu_bar_share_click")
                // The tab list's value must be non-null or this throws; with no selected tab an
                // empty text is shared.
                val selectedTab = bmHandler.tabManager().tabList().value!!.find { it.isSelected() }
                val currentUrl = selectedTab?.getUrl() ?: ""
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.setType("text/plain")
                shareIntent.putExtra(Intent.EXTRA_TEXT, currentUrl)
                // A failure to start the chooser is ignored, and the share-page event is still
                // logged afterwards.
                try {
                    val chooser = Intent.createChooser(shareIntent, bmHandler.resources.getString(R.string.app_name))
                    bmHandler.startActivity(chooser)
                } catch (e: Exception) {
                }
                PrefsProvider.logEvent("event_share_page_show")
            }
            R.string.menu_find_in_page -> bmHandler.browserDialogs.showSearchDialog()
            R.string.menu_bar_proxy_setting -> {
                PrefsProvider.logEvent("event_menu_bar_setting_click")
                (bmHandler.tabManager().menuState() as BrowserMenuState).showSettings()
            }
            } }
            else -> { val it = target as ((Boolean) -> Unit)?; it?.invoke(p as Boolean) }
        }
    }
}
