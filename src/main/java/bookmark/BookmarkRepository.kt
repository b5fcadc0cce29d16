package bookmark

import app.history.Bookmark
import app.history.BookmarkEntry
import app.history.PageEntry
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The bookmarks store: entries with a folder; folders exist while an entry names them.
 */
interface BookmarkRepository {
    fun exists(entry: BookmarkEntry): Single<Boolean>
    fun getAll(): Single<List<BookmarkEntry>>
    fun getAllBookmarks(): Single<List<BookmarkEntry>>
    /** Replaces [old] (same url) by [new]. */
    fun save(new: BookmarkEntry, old: BookmarkEntry): Completable
    fun addBookmarkIfNotExists(entry: BookmarkEntry): Single<Boolean>
    fun addBookmarkList(list: List<BookmarkEntry>): Completable
    fun deleteBookmark(entry: BookmarkEntry): Single<Boolean>
    fun renameFolder(oldName: String, newName: String): Completable
    fun getFolderNames(): Single<List<String>>
    fun getBookmarksFromFolder(folder: String?): Single<List<Bookmark>>
    fun queryBookmarks(query: String): Single<List<BookmarkEntry>>
    fun count(): Long
}
