/*
 * Records three visits over two urls in a HistoryDatabase, checks that the repeated url is a
 * single row carrying its latest title, then empties the history with the static deleteHistory.
 */
package database

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A url visited twice is one history row with the new title; delete-all empties the history. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HistoryDatabaseTest {
    @Test
    fun revisitUpdatesTheRow_deleteHistoryClears() {
        val db = HistoryDatabase(RuntimeEnvironment.getApplication())
        db.record("First", "https://a.example/")
        db.record("Other", "https://b.example/")
        // This second visit to a.example keeps the row count at 2 and replaces the title First
        // with Second.
        db.record("Second", "https://a.example/")
        val entries = db.entries
        assertEquals(2, entries.size)
        assertEquals("Second", entries.first { it.url == "https://a.example/" }.title)
        HistoryDatabase.deleteHistory(db)
        assertTrue(db.entries.isEmpty())
    }
}
