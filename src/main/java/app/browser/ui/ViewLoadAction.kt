/*
 * Mode 0 adds a loaded ad view to container. Any other mode treats container as a WebView and
 * loads item as a URL, passing extraParam as its extra HTTP headers.
 */
package app.browser.ui

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import ads.ViewAd
import ads.loader.AdHolder

internal class ViewLoadAction(
    private val container: ViewGroup,
    private val mode: Int,
    private val extraParam: Any?
) : (Any?) -> Unit {

    override fun invoke(item: Any?) {
        when (mode) {
            0 -> {
                val holder = item as AdHolder?
                val adView = (holder?.takeAd() as ViewAd?)?.view
                // A null holder or a missing ad view hides the container. Otherwise the container
                // is tagged and the HomeView's progress animation is hidden.
                if (adView != null) {
                    container.tag = "ad_view"
                    container.addView(adView)
                    (extraParam as HomeView).binding.progressAnimation.visibility = View.GONE
                } else {
                    container.visibility = View.GONE
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (container as WebView).loadUrl(item as String, extraParam as Map<String, String>)
            }
        }
    }
}
