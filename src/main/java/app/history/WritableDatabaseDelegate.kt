/*
 * Property delegate that reuses one SQLiteDatabase while it stays open, and otherwise asks the
 * owning helper for writableDatabase again and caches the result.
 */
package app.history

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

private class WritableDatabaseDelegate: ReadOnlyProperty<SQLiteOpenHelper, SQLiteDatabase> {
    private var database: SQLiteDatabase? = null

    override fun getValue(thisRef: SQLiteOpenHelper, property: KProperty<*>): SQLiteDatabase {
        // The cache belongs to this delegate, not to thisRef, so a closed database is replaced on
        // the next read.
        val db = database?.takeIf { it.isOpen } ?: thisRef.writableDatabase
        database = db
        return db
    }
}
