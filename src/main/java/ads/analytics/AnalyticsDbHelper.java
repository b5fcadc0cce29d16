/*
 * Opens the midevex_analytics.db SQLite database at schema version 1 and, on first creation,
 * builds the single adsRecord table used for ad event rows.
 */
package ads.analytics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AnalyticsDbHelper extends SQLiteOpenHelper {

  public AnalyticsDbHelper(final Context context) {
    super(context, "midevex_analytics.db", null, 1);
  }

  @Override
  public void onCreate(final SQLiteDatabase db) {
    // Every column besides the autoincrement _id is NOT NULL, so an insert missing one of them
    // fails.
    db.execSQL("CREATE TABLE adsRecord (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, uuid TEXT NOT NULL, adsType INTEGER NOT NULL, price INTEGER NOT NULL, event INTEGER NOT NULL, adsProvider INTEGER NOT NULL, timeStamp INTEGER NOT NULL)");
  }

  @Override
  public void onUpgrade(final SQLiteDatabase db, final int oldDbVersion, final int newDbVersion) {
  }
}
