/*
 * Turns a three-argument callback into a bookmark confirmation on the fragment. Each argument is
 * cast to String. Mode 0 goes to onBookmarkConfirmed and every other mode goes to
 * onBookmarkEditConfirmed.
 */
package free.proxy.browser.privatbrowser.sites.unblock.browser


internal class BookmarkConfirmHandler(private val receiver: BrowserFragment, private val mode: Int) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?) {
        dispatchBookmark(o1 as String, o2 as String, o3 as String)
    }

    fun dispatchBookmark(title: String, url: String, bookmark: String) {
        when (mode) {
            0 -> receiver.onBookmarkConfirmed(title, url, bookmark)
            else -> receiver.onBookmarkEditConfirmed(title, url, bookmark)
        }
    }
}
