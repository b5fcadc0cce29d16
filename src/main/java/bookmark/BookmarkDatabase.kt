/*
 * Bookmarks live in one SQLite table whose rows are found by url, while folders have no table of
 * their own and exist only as distinct values of the folder column. Every repository call wraps
 * its query in an RxJava Single or Completable, so the database work runs when, and on the thread
 * where, the caller subscribes; count is the one call that blocks directly. Edits made elsewhere
 * are announced by calling onBookmarksEdited, which pushes to the bookmarksEdited subject.
 */
package bookmark

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.database.DatabaseUtils
import app.history.Bookmark
import app.history.BookmarkEntry
import app.history.BookmarkFolder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * SQLite bookmarks (database "bookmarkManager"); the folder column holds the folder name, "" for
 * the root.
 */
class BookmarkDatabase(context: Context) : SQLiteOpenHelper(context, "bookmarkManager", null, 1), BookmarkRepository {

    /** Emits when the bookmarks screen edited bookmarks, so the browser can refresh its view. */
    val bookmarksEdited: PublishSubject<Unit> = PublishSubject.create()

    /**
     * id is the row key, but every lookup, update and delete here matches on url instead.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS bookmark (id INTEGER PRIMARY KEY, url TEXT, title TEXT, folder TEXT, position INTEGER)")
    }

    /**
     * Any version change drops the table with all its bookmarks and recreates it empty.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS bookmark")
        onCreate(db)
    }

    /**
     * Reads each row in the select column order (url, title, folder, position), turning a null
     * title into "". use closes the cursor even if reading throws.
     */
    private fun Cursor.toEntries(): List<BookmarkEntry> = use {
        val list = ArrayList<BookmarkEntry>()
        while (moveToNext()) {
            list.add(BookmarkEntry(getString(0), getString(1) ?: "", 0L, getInt(3), BookmarkFolder.of(getString(2))))
        }
        list
    }

    /**
     * Rows come sorted by folder, then position, then title; a null where with null args selects
     * the whole table.
     */
    private fun select(where: String?, args: Array<String>?): List<BookmarkEntry> =
        readableDatabase.query("bookmark", arrayOf("url", "title", "folder", "position"), where, args, null, null, "folder, position, title").toEntries()

    private fun values(entry: BookmarkEntry) = ContentValues().apply {
        put("url", entry.url)
        put("title", entry.title)
        put("folder", entry.folder.title)
        put("position", entry.position)
    }

    /**
     * True when at least one row has this url.
     */
    private fun has(url: String) = DatabaseUtils.queryNumEntries(readableDatabase, "bookmark", "url = ?", arrayOf(url)) > 0

    override fun exists(entry: BookmarkEntry): Single<Boolean> = Single.fromCallable { has(entry.url) }

    override fun getAll(): Single<List<BookmarkEntry>> = Single.fromCallable { select(null, null) }

    override fun getAllBookmarks(): Single<List<BookmarkEntry>> = getAll()

    /**
     * Updates every row with old's url; if none matches, nothing changes and no error is raised.
     */
    override fun save(new: BookmarkEntry, old: BookmarkEntry): Completable = Completable.fromAction {
        writableDatabase.update("bookmark", values(new), "url = ?", arrayOf(old.url))
    }

    /**
     * Yields false both when the url is already stored and when the insert fails (-1).
     */
    override fun addBookmarkIfNotExists(entry: BookmarkEntry): Single<Boolean> = Single.fromCallable {
        if (has(entry.url)) false else writableDatabase.insert("bookmark", null, values(entry)) != -1L
    }

    /**
     * All inserts share one transaction, so either every row is stored or none is; duplicates are
     * not checked here.
     */
    override fun addBookmarkList(list: List<BookmarkEntry>): Completable = Completable.fromAction {
        val db = writableDatabase
        db.beginTransaction()
        try {
            list.forEach { db.insert("bookmark", null, values(it)) }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Removes every row with the entry's url and reports whether any was removed.
     */
    override fun deleteBookmark(entry: BookmarkEntry): Single<Boolean> = Single.fromCallable {
        writableDatabase.delete("bookmark", "url = ?", arrayOf(entry.url)) > 0
    }

    override fun renameFolder(oldName: String, newName: String): Completable = Completable.fromAction {
        writableDatabase.update("bookmark", ContentValues().apply { put("folder", newName) }, "folder = ?", arrayOf(oldName))
    }

    override fun getFolderNames(): Single<List<String>> = Single.fromCallable {
        // Distinct, sorted names with the root "" left out: rows in folders "b", "a", "a" and root
        // rows give [a, b].
        readableDatabase.query(true, "bookmark", arrayOf("folder"), "folder != ?", arrayOf(""), null, null, "folder", null).use { c ->
            val names = ArrayList<String>()
            while (c.moveToNext()) names.add(c.getString(0))
            names
        }
    }

    /** The folder's entries; for the root folder (null or "") the sub-folders come first. */
    override fun getBookmarksFromFolder(folder: String?): Single<List<Bookmark>> = Single.fromCallable {
        val name = folder ?: ""
        val list = ArrayList<Bookmark>()
        // Runs the folder query synchronously inside this callable, so the folders come before the
        // root's own entries.
        if (name.isEmpty()) getFolderNames().blockingGet().forEach { list.add(BookmarkFolder.of(it)) }
        list.addAll(select("folder = ?", arrayOf(name)))
        list
    }

    override fun queryBookmarks(query: String): Single<List<BookmarkEntry>> = Single.fromCallable {
        // "news" becomes "%news%"; any % or _ typed in the query also acts as a wildcard.
        val like = "%$query%"
        select("title LIKE ? OR url LIKE ?", arrayOf(like, like))
    }

    override fun count(): Long = DatabaseUtils.queryNumEntries(readableDatabase, "bookmark")

    fun onBookmarksEdited() {
        bookmarksEdited.onNext(Unit)
    }
}
