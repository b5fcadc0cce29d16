/*
 * Turns a bookmark row callback into one of the activity's companion actions, chosen by the
 * integer type given at construction.
 */
package free.proxy.browser.privatbrowser.sites.unblock.bookmark

import app.history.Bookmark

internal class BookmarkClickAdapter(private val activity: BookmarkActivity, private val type: Int) : (Bookmark) -> Unit {

    companion object {
        const val CLICK_LINK = 0
        const val DELETE_BOOKMARK = 1
        const val EDIT_BOOKMARK = 2
    }

    override fun invoke(bookmark: Bookmark) {
        // Type 0 opens the link and type 1 deletes; any other value, including 2, falls through to
        // edit.
        when (type) {
            CLICK_LINK -> BookmarkActivity.clickLink(activity, bookmark)
            DELETE_BOOKMARK -> BookmarkActivity.deleteBookmark(activity, bookmark)
            else -> BookmarkActivity.editBookmark(activity, bookmark)
        }
    }
}
