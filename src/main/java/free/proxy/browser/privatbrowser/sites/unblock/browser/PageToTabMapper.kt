/*
 * Wraps one WebTab in a one-element list, the List<WebTab> shape that OpenIntentConsumer accepts.
 */
package free.proxy.browser.privatbrowser.sites.unblock.browser

import io.reactivex.rxjava3.functions.Function
import app.browser.ui.WebTab

internal object PageToTabMapper : Function<WebTab, List<WebTab>> {
    override fun apply(page: WebTab): List<WebTab> {
        return listOf(page)
    }
}
