/*
 * Saves a renamed bookmark by giving the repository the new entry and the old one, then reposts
 * the full list sorted with comparator mode 1.
 */
package app.bookmark.edit

import app.history.Bookmark
import app.history.BookmarkEntry
import app.history.BookmarkFolder

internal suspend fun saveBookmarkEntry(bookmark: Bookmark, viewModel: BookmarkViewModel, url: String, name: String) {
    // Throws if no repository is set, while the later read falls back to an empty list.
    viewModel.repository!!.save(
        BookmarkEntry(url, name, BookmarkFolder.DEFAULT),
        BookmarkEntry(bookmark.url, bookmark.title, BookmarkFolder.DEFAULT)
    )
        .subscribe()
    val fetchedBookmarks = viewModel.repository?.getAll()?.blockingGet() ?: emptyList()
    val sortedBookmarks = fetchedBookmarks.toMutableList().apply {
        if (size > 1) sortWith(BookmarkComparator(1))
    }
    viewModel.bookmarksLiveData.postValue(sortedBookmarks)
}
