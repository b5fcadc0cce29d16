/*
 * Runs one deferred action chosen by the integer kind. Kind 0 returns creation extras, and every
 * other kind acts on a bookmark inside a BookmarkActivity and returns Unit.
 */
package app.bookmark.edit

import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.history.Bookmark
import free.proxy.browser.privatbrowser.sites.unblock.bookmark.BookmarkActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookmarkActionRunner(
    val kind: Int,
    private val owner: Any?,
    private val item: Any?
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Owner is treated as an optional extras supplier; when it is null or returns null, the
        // activity passed as item supplies its default extras.
        return if (kind == 0) {
            (owner as (() -> CreationExtras?)?)
                ?.invoke()
                ?: (item as ComponentActivity).defaultViewModelCreationExtras
        } else {
            execute()
        }
    }

    private fun execute() {
        when (kind) {
            1 -> {
                val activityInstance = owner as BookmarkActivity
                // Hides the ad view before the bookmark is opened.
                BookmarkActivity.bindingOf(activityInstance).adView.visibility = View.GONE
                BookmarkActivity.openBookmark(activityInstance, item as Bookmark)
            }
            2 -> {
                val activityInstance = owner as BookmarkActivity
                BookmarkActivity.markEdited(activityInstance)
                val viewModel = BookmarkActivity.viewModelOf(activityInstance)
                val bookmarkInstance = item as Bookmark
                // This runs on the IO dispatcher because loadBookmarks blocks on repository calls.
                // It removes the bookmark's entry and reposts the list only if the removal reports
                // true.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    loadBookmarks(viewModel, bookmarkInstance)
                }
            }
            else -> BookmarkActivity.deleteBookmark(owner as BookmarkActivity, item as Bookmark)
        }
    }
}
