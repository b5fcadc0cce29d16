/*
 * Runs after the save-time ad closes: hides adView, which lets back presses through again, then
 * saves the name and URL through the view model.
 */
package free.proxy.browser.privatbrowser.sites.unblock.bookmark

import androidx.core.view.isVisible

import app.history.Bookmark

internal class BookmarkSaveAction(private val activity: BookmarkActivity, private val bookmark: Bookmark, private val name: String, private val url: String) : () -> Unit {
    override fun invoke() {
        BookmarkActivity.bindingOf(activity).adView.isVisible = false
        BookmarkActivity.viewModelOf(activity).saveBookmark(bookmark, name, url)
    }
}
