/*
 * Routes two-argument callbacks to one method chosen by kind, using a BrowserActivity receiver for
 * kind 1 and a BrowserFragment otherwise. Each argument is cast to the type that method takes.
 */
package free.proxy.browser.privatbrowser.sites.unblock.browser

import app.gesture.LongPress
import app.suggestion.SuggestionAdapter

/**
 * Bound two-argument callback; [kind] selects the method called on [receiver].
 */
internal class BrowserCallbackRef2(
    private val receiver: Any,
    val kind: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> (receiver as BrowserFragment).onPageLongPress(p1 as Int, p2 as LongPress)
            1 -> (receiver as BrowserActivity).onSearchSuggestion(p1 as SuggestionAdapter, p2 as Int)
            else -> (receiver as BrowserFragment).onBookmarkFolderRenameConfirmed(p1 as String, p2 as String)
        }
    }
}
