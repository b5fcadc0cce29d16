/*
 * Builds a new copy of the fragment's view state from nine live page signals, acting as an RxJava
 * Function9 combiner. While the fragment is restoring, the url, loaded flag and SSL state come
 * from the current view state instead of the new values. Every other field takes the incoming
 * signal directly or a value derived from it.
 */
package free.proxy.browser.privatbrowser.sites.unblock.browser

import app.core.Some
import app.core.UrlUtils
import io.reactivex.rxjava3.functions.Function9
import ssl.SslState
import app.browser.ui.WebTab

internal class TabStateBuilder(
    private val controller: BrowserFragment,
    private val page: WebTab
) : Function9<SslState, String, String, Int, Boolean, Boolean, Boolean, Boolean, Int, Any> {

    override fun apply(
        sslState: SslState,
        title: String,
        url: String,
        progress: Int,
        isLoading: Boolean,
        canGoBack: Boolean,
        canGoForward: Boolean,
        isNewPage: Boolean,
        option: Int
    ): Any {
        val state = controller.viewState
        val appLauncher = controller.appLauncher

        // The event url is only used when it matches the page url
        val effectiveUrl = if (page.url.isNotEmpty() && url == page.url) url else null
        // The event url is used only when it equals a non-empty page url, and page.url is used
        // otherwise. The third argument is true while loading is incomplete, so progress 42 gives
        // true and progress 100 gives false.
        val resolvedUrl = appLauncher.resolveUrl(effectiveUrl ?: page.url, title, progress < 100)
        
        val finalUrl = if (controller.isRestoring) {
            null
        } else {
            resolvedUrl
        }
        
        val displayTitle = finalUrl ?: controller.viewState.displayText
        // Holds true only when the event url is not blank by UrlUtils.isBlankUrl, and it does not
        // depend on the canGoBack signal.
        val hasCanGoBack = !UrlUtils.isBlankUrl(url)
        val canGoForwardOption = Some(option)
        // The page counts as loaded only at exactly 100: progress 99 gives false, and while
        // restoring the previous isLoaded is kept.
        val isSecure = if (controller.isRestoring) {
            null
        } else {
            progress == 100
        }
        
        val fallbackSecure = isSecure ?: controller.viewState.isLoaded
        val sslStateOrDefault = if (controller.isRestoring) {
            null
        } else {
            sslState
        }
        
        val finalSslState = sslStateOrDefault ?: controller.viewState.sslState
        // isRegularPage is always the inverse of the isNewPage signal.
        val startPage = !isNewPage
        val currentTitle = page.title ?: ""
        
        // The first eight arguments are positional, so their order must match the copy parameters
        // of the view-state type. A null page title becomes an empty string.
        return state.copy(
            displayTitle,
            finalSslState,
            fallbackSecure,
            progress,
            hasCanGoBack,
            canGoForwardOption,
            canGoBack,
            isLoading,
            canGoForward = canGoForward,
            isRegularPage = startPage,
            pageTitle = currentTitle
        )
    }
}
