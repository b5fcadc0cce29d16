/*
 * Replaces the owner's shortcut adapter items with the response's websites; HotSitesFetcher runs
 * it on the main thread.
 */
package app.browser.ui

import com.zenralix.browser.nano.`BrowserProto$HotWebsiteResponse` as HotWebsiteResponse

class HotSitesUpdater(
    private val owner: HomeView,
    private val response: HotWebsiteResponse
) {
    fun update() {
        val sites = response.website
        HomeView.shortcutAdapterOf(owner).setItems(sites)
    }
}
