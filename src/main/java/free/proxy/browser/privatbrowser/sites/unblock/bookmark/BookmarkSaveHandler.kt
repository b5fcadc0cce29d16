/*
 * Forwards the name and URL from the edit view to BookmarkActivity.saveBookmark, so saves from the
 * editor pass the ad gate.
 */
package free.proxy.browser.privatbrowser.sites.unblock.bookmark

import app.history.Bookmark

internal class BookmarkSaveHandler(private val activity: BookmarkActivity, private val bookmark: Bookmark) : (String, String) -> Unit {
    override fun invoke(name: String, url: String) {
        BookmarkActivity.saveBookmark(activity, bookmark, name, url)
    }
}
