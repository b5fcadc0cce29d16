/*
 * Adapts UrlUtils.isBlankUrl into an RxJava Function that maps each url string to a Boolean.
 */
package free.proxy.browser.privatbrowser.sites.unblock.browser

import app.core.UrlUtils
import io.reactivex.rxjava3.functions.Function

internal object UrlCheckFunction : Function<String, Boolean> {
    override fun apply(url: String): Boolean {
        return UrlUtils.isBlankUrl(url)
    }
}
