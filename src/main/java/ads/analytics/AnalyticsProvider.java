/*
 * A ContentProvider over the single SQLite table adsRecord, held by AnalyticsDbHelper. insert,
 * query and delete pass straight to the database, update changes nothing and getType gives no
 * type. onCreate must run first, since every operation goes through the helper it builds. The URI
 * does not pick rows or tables: it only names what insert notifies and what the new row's URI
 * extends.
 */
package ads.analytics;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

import com.midevex.analytics.DatabaseRow;

import java.util.ArrayList;

/**
 * The ad-analytics records (authority "<package>.midevex_analytics", database midevex_analytics.db,
 * table adsRecord): AdEventTracker inserts one row per ad event and counts rows through
 * call("query_raw", sql, {selection_args}), answered as the "rows" DatabaseRow array (first column of
 * each result row). Inserts notify the authority's observers.
 */
public final class AnalyticsProvider extends ContentProvider {
    /**
     * Built once in onCreate. Each call opens its readable or writable database through it.
     */
    private AnalyticsDbHelper helper;

    @Override
    public boolean onCreate() {
        helper = new AnalyticsDbHelper(getContext());
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLite's insert returns -1 when the row cannot be written, for example on a constraint
        // failure. That case ends here with no change notification.
        long id = helper.getWritableDatabase().insert("adsRecord", null, values);
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // A new row id of 42 gives uri/42.
        return Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Any other method name, or missing SQL text, returns null rather than an empty result.
        if (!"query_raw".equals(method) || arg == null) {
            return null;
        }
        String[] args = extras != null ? extras.getStringArray("selection_args") : null;
        ArrayList<DatabaseRow> rows = new ArrayList<>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // arg runs as given, and selection_args fill its ? placeholders in order.
        // try-with-resources closes the cursor even if reading a row throws.
        try (Cursor cursor = db.rawQuery(arg, args)) {
            while (cursor.moveToNext()) {
                // Only column 0 is read. Its type picks which DatabaseRow slot holds the value,
                // and the unused slots get 0 or null. A BLOB falls to the default and becomes a
                // null row.
                switch (cursor.getType(0)) {
                    case Cursor.FIELD_TYPE_INTEGER:
                        rows.add(new DatabaseRow(DatabaseRow.TYPE_INTEGER, cursor.getLong(0), 0, null));
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        rows.add(new DatabaseRow(DatabaseRow.TYPE_FLOAT, 0, cursor.getDouble(0), null));
                        break;
                    case Cursor.FIELD_TYPE_STRING:
                        rows.add(new DatabaseRow(DatabaseRow.TYPE_STRING, 0, 0, cursor.getString(0)));
                        break;
                    default:
                        rows.add(new DatabaseRow(DatabaseRow.TYPE_NULL, 0, 0, null));
                }
            }
        }
        Bundle result = new Bundle();
        // A query with no matching rows still returns a Bundle, holding a zero-length array.
        result.putParcelableArray("rows", rows.toArray(new DatabaseRow[0]));
        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return helper.getReadableDatabase().query("adsRecord", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return helper.getWritableDatabase().delete("adsRecord", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
