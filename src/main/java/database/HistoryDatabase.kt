/*
 * Keeps one SQLite table named history with the columns url, title and time. record upserts a row
 * by url and stamps it with the current wall-clock time. entries reads every row, newest first.
 * deleteEntry removes the rows for one url, and deleteHistory empties the table but keeps it.
 */
package database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.history.HistoryEntry

/**
 * The visited pages, one row per url with the last visit time (database "historyManager").
 */
class HistoryDatabase(context: Context) : SQLiteOpenHelper(context, "historyManager", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // The url column has no UNIQUE constraint, so one row per url depends only on record doing
        // an update before it inserts.
        db.execSQL("CREATE TABLE IF NOT EXISTS history (id INTEGER PRIMARY KEY, url TEXT, title TEXT, time INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any change of version drops all of the stored history before the table is created again.
        db.execSQL("DROP TABLE IF EXISTS history")
        onCreate(db)
    }

    /** All visits, the latest first. */
    val entries: List<HistoryEntry>
        get() = readableDatabase.query("history", arrayOf("url", "title", "time"), null, null, null, null, "time DESC").use { c ->
            val list = ArrayList<HistoryEntry>()
            // The column indices 0 to 2 follow the projection order url, title, time. A null title
            // becomes an empty string.
            while (c.moveToNext()) list.add(HistoryEntry(c.getString(0), c.getString(1) ?: "", c.getLong(2)))
            list
        }

    /** Records a visit now: updates the url's row, or adds one. */
    fun record(title: String?, url: String) {
        val values = ContentValues().apply {
            put("url", url)
            put("title", title ?: "")
            put("time", System.currentTimeMillis())
        }
        val db = writableDatabase
        // update returns the number of rows changed, and 0 means the url has no row yet, so a row
        // is inserted. If several rows share the url, every one of them is updated.
        if (db.update("history", values, "url = ?", arrayOf(url)) == 0) db.insert("history", null, values)
    }

    fun deleteEntry(url: String) {
        // Deletes every row with this url, and an unknown url deletes nothing.
        writableDatabase.delete("history", "url = ?", arrayOf(url))
    }

    companion object {
        @JvmStatic
        fun deleteHistory(database: HistoryDatabase) {
            // A null where clause matches all rows.
            database.writableDatabase.delete("history", null, null)
        }
    }
}
