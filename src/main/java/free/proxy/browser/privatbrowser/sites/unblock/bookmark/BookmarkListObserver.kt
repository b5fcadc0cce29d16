/*
 * Receives each bookmark list from the view model's live data and updates the screen.
 */
package free.proxy.browser.privatbrowser.sites.unblock.bookmark

import androidx.core.view.isVisible

import app.history.Bookmark

internal class BookmarkListObserver(private val activity: BookmarkActivity) : (List<Bookmark>) -> Unit {
    override fun invoke(bookmarks: List<Bookmark>) {
        // A non-empty list replaces the adapter items, redraws every row and hides contentLayout;
        // an empty list only shows contentLayout and leaves the old items in place.
        if (bookmarks.isNotEmpty()) {
            BookmarkActivity.adapterOf(activity).items = bookmarks
            BookmarkActivity.adapterOf(activity).notifyDataSetChanged()
            BookmarkActivity.bindingOf(activity).contentLayout.isVisible = false
        } else {
            BookmarkActivity.bindingOf(activity).contentLayout.isVisible = true
        }
    }
}
