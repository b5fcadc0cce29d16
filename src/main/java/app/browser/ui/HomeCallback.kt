/*
 * Turns home-screen events into one (Any?) -> Any? function whose branch is fixed by kind. Kind 0
 * takes a WebsiteInfo and hands it to the hosting BrowserActivity as a WebsiteLoadAction. Without
 * that activity, it hides the home view and submits the url. Other kinds take BookmarkData and put
 * its text into the search box. Every branch returns Unit.
 */
package app.browser.ui

import app.history.BookmarkData
import app.history.SearchSuggestion
import com.zenralix.browser.nano.`BrowserProto$WebsiteInfo` as WebsiteInfo
import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserActivity

// kind 0 opens a shortcut; any other kind fills the search box
internal class HomeCallback(private val fragment: HomeView, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            // The argument must be a WebsiteInfo; any other value, null included, makes this cast
            // throw.
            val info = o as WebsiteInfo
            val u = HomeView.INITIAL_STATE
            val context = fragment.context as? BrowserActivity
            if (context != null) {
                context.runAction(WebsiteLoadAction(fragment, info))
            } else {
                fragment.setHomeShown(false)
                fragment.submitQuery(info.url)
            }
            Unit
        }

        else -> {
            val bookmark = o as BookmarkData
            if (bookmark is SearchSuggestion) {
                fragment.binding.search.setText(bookmark.title)
                val binding = fragment.binding
                val length = bookmark.title.length
                // The cursor goes after the last character, so typing continues the inserted text.
                binding.search.setSelection(length)
            } else {
                fragment.binding.search.setText(bookmark.url)
                val binding = fragment.binding
                val length = bookmark.url.length
                binding.search.setSelection(length)
            }
            Unit
        }
    }
}
