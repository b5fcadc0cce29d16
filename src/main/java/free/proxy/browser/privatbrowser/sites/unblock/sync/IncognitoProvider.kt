/*
 * Content provider that stores nothing: it starts successfully, and every call returns null, zero
 * or an empty string.
 */
package free.proxy.browser.privatbrowser.sites.unblock.sync

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class IncognitoProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        // A null cursor tells ContentResolver callers that there are no results.
        return null
    }

    override fun getType(uri: Uri): String {
        // An empty string is returned for every URI, never a real MIME type.
        return ""
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        // Zero means no rows were deleted; update does the same.
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }
}
