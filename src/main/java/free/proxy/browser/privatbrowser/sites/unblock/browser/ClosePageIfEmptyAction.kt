/*
 * Closes the controller's current page when its url matches a page test chosen by mode; a missing
 * tab or null url leaves the page open.
 */
package free.proxy.browser.privatbrowser.sites.unblock.browser

import app.core.UrlUtils

internal class ClosePageIfEmptyAction(private val controller: BrowserFragment, private val mode: Int) : () -> Unit {
    override fun invoke() {
        // Only mode 0 uses UrlUtils.isBlankPage, and every other value, negative included, uses
        // UrlUtils.isEmptyPage.
        when (mode) {
            0 -> {
                val tab = controller.currentTab
                val url = tab?.url
                if (url != null && UrlUtils.isBlankPage(url)) {
                    BrowserFragment.closePage(controller)
                }
            }
            else -> {
                val tab = controller.currentTab
                val url = tab?.url
                if (url != null && UrlUtils.isEmptyPage(url)) {
                    BrowserFragment.closePage(controller)
                }
            }
        }
    }
}
