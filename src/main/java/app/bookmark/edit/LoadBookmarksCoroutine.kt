/*
 * Removes a bookmark's default-folder entry through the repository. Only when that removal reports
 * true does it repost the full list sorted with comparator mode 0; a null repository counts as
 * false.
 */
package app.bookmark.edit

import app.history.Bookmark
import app.history.BookmarkEntry
import app.history.BookmarkFolder

internal suspend fun loadBookmarks(viewModel: BookmarkViewModel, bookmark: Bookmark) {
    val isBookmarked = viewModel.repository
        ?.deleteBookmark(BookmarkEntry(bookmark.url, bookmark.title, BookmarkFolder.DEFAULT))
        ?.blockingGet() ?: false
    if (isBookmarked) {
        val fetchedBookmarks = viewModel.repository?.getAll()?.blockingGet() ?: emptyList()
        val sortedBookmarks = fetchedBookmarks.toMutableList().apply {
            // Lists of zero or one item skip sorting.
            if (size > 1) sortWith(BookmarkComparator(0))
        }
        viewModel.bookmarksLiveData.postValue(sortedBookmarks)
    }
}
