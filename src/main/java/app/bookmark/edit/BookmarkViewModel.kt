/*
 * Holds the bookmark list as LiveData and refreshes it on the IO dispatcher. The repository must
 * be set before any load or save runs, because both paths dereference it with !!.
 */
package app.bookmark.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bookmark.BookmarkRepository
import app.history.Bookmark
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BookmarkViewModel : ViewModel() {
    var repository: BookmarkRepository? = null
    val bookmarksLiveData = MutableLiveData<List<Bookmark>>()

    /** Posts all bookmarks, sorted. */
    fun loadBookmarks() {
        viewModelScope.launch(Dispatchers.IO) {
            // blockingGet holds the IO thread until the query completes, and postValue is used
            // because this runs off the main thread.
            bookmarksLiveData.postValue(repository!!.getAll().blockingGet().sortedWith(BookmarkComparator(0)))
        }
    }

    fun saveBookmark(bookmark: Bookmark, name: String, url: String) {
        viewModelScope.launch(Dispatchers.IO) {
            saveBookmarkEntry(bookmark, this@BookmarkViewModel, url, name)
        }
    }
}
