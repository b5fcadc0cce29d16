package browser.download

/**
 * URL,Title and content size of download
 */
data class DownloadEntry(
    val url: String,
    val title: String,
    val contentSize: String
)
