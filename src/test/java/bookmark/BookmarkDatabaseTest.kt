/*
 * Drives BookmarkDatabase through an add, a duplicate add, folder and root listings, a folder
 * rename and a delete. Each Rx result is awaited with a blocking call, so every step sees the
 * effect of the one before.
 */
package bookmark

import android.app.Application
import app.history.BookmarkEntry
import app.history.BookmarkFolder
import app.history.PageEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Bookmark store rules: one bookmark per url, folders come from their entries, rename/delete. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookmarkDatabaseTest {
    /**
     * The database is built over the Robolectric application for each test instance.
     */
    private val db = BookmarkDatabase(RuntimeEnvironment.getApplication())

    @Test
    fun sameUrlIsAddedOnce_foldersRenameAndDelete() {
        val news = BookmarkEntry("https://news.example/", "News", BookmarkFolder.of("Daily"))
        assertTrue(db.addBookmarkIfNotExists(news).blockingGet())
        // The same url with a different title returns false, so the url alone decides that it is a
        // duplicate.
        assertFalse(db.addBookmarkIfNotExists(news.copy(title = "Again")).blockingGet())
        db.addBookmarkIfNotExists(BookmarkEntry("https://a.example/", "A", BookmarkFolder.DEFAULT)).blockingGet()
        // The count is 2, not 3, because the duplicate was not stored.
        assertEquals(2L, db.count())
        // Only Daily is listed; the bookmark in BookmarkFolder.DEFAULT adds no folder name.
        assertEquals(listOf("Daily"), db.getFolderNames().blockingGet())

        // The root lists the folder first, then its own entries.
        val root = db.getBookmarksFromFolder(null).blockingGet()
        // The folder comes back as a PageEntry. The news bookmark is absent from the root because
        // it lives in Daily.
        assertTrue(root[0] is PageEntry)
        assertEquals("https://a.example/", root[1].url)

        db.renameFolder("Daily", "Morning").blockingAwait()
        // The rename changes the existing entry: the news bookmark now reports the folder title
        // Morning.
        assertEquals("Morning", db.getAll().blockingGet().first { it.url == news.url }.folder.title)

        assertTrue(db.deleteBookmark(news).blockingGet())
        assertEquals(listOf("https://a.example/"), db.getAll().blockingGet().map { it.url })
    }
}
