/*
 * Handles the bookmark, add-bookmark and share entries of the incognito menu popup for one
 * BrowserActivity, reading tabs from its tab manager and logging through the activity's event
 * logger.
 */
package free.proxy.browser.privatbrowser.sites.unblock.browser

import android.content.Intent
import free.proxy.browser.privatbrowser.sites.unblock.R
import config.ConfigNavigation
import app.util.ViewUtils
import menu.BrowserMenuState

/**
 * Actions behind the incognito menu popup.
 */
class BrowserMenuActions(private val activity: BrowserActivity) {

    fun openBookmarks() {
        val logger = ViewUtils.eventLogger(activity)
        val tab = activity.tabManager().currentTab()
        // The url parameter is the literal text "null" when there is no current tab.
        logger.logParam("event_incognito_menu_bookmarks_click", "url", tab?.getUrl() ?: "null")
        (activity.tabManager().menuState() as BrowserMenuState).openBookmarks(activity.isIncognito())
    }

    fun showAddBookmark() {
        // If the navigation config has no value, the request is skipped.
        ConfigNavigation.lazyInstance().value?.requestNavigation(activity, BrowserAction(activity, 4))
    }

    fun shareCurrentPage() {
        val logger = ViewUtils.eventLogger(activity)
        logger.logSimple("event_incognito_menu_share_click")
        // The tab list's value must be non-null or this throws; with no selected tab an empty text
        // is shared.
        val currentUrl = activity.tabManager().tabList().value!!.firstOrNull { it.isSelected() }?.getUrl() ?: ""
        val intent = Intent(Intent.ACTION_SEND)
        intent.setType("text/plain")
        intent.putExtra(Intent.EXTRA_TEXT, currentUrl)
        try {
            activity.startActivity(Intent.createChooser(intent, activity.resources.getString(R.string.app_name)))
        } catch (ignored: Exception) {
        }
    }
}
