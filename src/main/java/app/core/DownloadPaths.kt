package app.core

import android.os.Environment

/**
 * Download folder paths for the download-location setting.
 */
object DownloadPaths {
    @JvmField
    val DEFAULT_DOWNLOAD_PATH: String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path

    /** "a/b" becomes "/a/b/"; null or blank becomes "/". */
    @JvmStatic
    fun addNecessarySlashes(path: String?): String {
        if (path.isNullOrBlank()) return "/"
        var p = path
        if (!p.startsWith("/")) p = "/$p"
        if (!p.endsWith("/")) p = "$p/"
        return p
    }
}
