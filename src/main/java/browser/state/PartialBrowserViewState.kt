/*
 * Holds browser view values for the address, SSL state, loading progress, navigation, bookmarks,
 * theme color and find-in-page text, with every field nullable, so a value can be absent.
 */
package browser.state

import app.core.Option
import browser.ssl.SslState

data class PartialBrowserViewState(
        val displayUrl: String?,
        val sslState: SslState?,
        val isRefresh: Boolean?,
        val progress: Int?,
        val enableFullMenu: Boolean?,
        val themeColor: Option?,
        val isForwardEnabled: Boolean?,
        val isBackEnabled: Boolean?,
        val bookmarks: List<*>?,
        val isBookmarked: Boolean?,
        val isBookmarkEnabled: Boolean?,
        val isRootFolder: Boolean?,
        val findInPage: String?
)
