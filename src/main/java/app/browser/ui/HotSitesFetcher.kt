/*
 * Fetches hot sites through the owner's proxyRepo and, when the response carries success data,
 * switches to the main thread to apply it to the home shortcuts.
 */
package app.browser.ui

import com.zenralix.browser.nano.`BrowserProto$HotWebsiteResponse` as HotWebsiteResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HotSitesFetcher(private val owner: HomeView) {
    suspend fun fetch() {
        val response = owner.proxyRepo.fetchHotSites()
        val data = response.successData as HotWebsiteResponse? ?: return
        withContext(Dispatchers.Main) {
            HotSitesUpdater(owner, data).update()
        }
    }
}
