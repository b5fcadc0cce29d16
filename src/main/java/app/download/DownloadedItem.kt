/*
 * Record of a finished download; only its state can change.
 */
package app.download

import android.net.Uri

data class DownloadedItem(
    val id: Long,
    val fileName: String,
    val localPath: Uri,
    val fileSize: String,
    val downloadDate: String,
    var state: DownloadState,
)
