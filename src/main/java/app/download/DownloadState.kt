/*
 * Maps DownloadManager STATUS_* codes to this enum. Any code other than the four matched,
 * STATUS_FAILED included, becomes FAILED.
 */
package app.download

import android.app.DownloadManager

/**
 * The state of one DownloadManager download, from its COLUMN_STATUS.
 */
enum class DownloadState {
    PENDING, RUNNING, PAUSED, SUCCESSFUL, FAILED;

    companion object {
        @JvmStatic
        fun fromStatus(status: Int): DownloadState = when (status) {
            DownloadManager.STATUS_PENDING -> PENDING
            DownloadManager.STATUS_RUNNING -> RUNNING
            DownloadManager.STATUS_PAUSED -> PAUSED
            DownloadManager.STATUS_SUCCESSFUL -> SUCCESSFUL
            else -> FAILED
        }
    }
}
