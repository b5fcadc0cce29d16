/*
 * Rx mapping function that casts its input to a List and returns CollectionUtils.toList of it.
 */
package free.proxy.browser.privatbrowser.sites.unblock.browser

import io.reactivex.rxjava3.functions.Function
import collection.CollectionUtils

internal object ListCopier : Function<Any?, Any?> {
    override fun apply(o: Any?): Any? = CollectionUtils.toList(o as List<Any?>)
}
