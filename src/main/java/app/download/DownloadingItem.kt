/*
 * Snapshot of an in-progress download; the five-argument constructor sets speed to "N/A".
 */
package app.download

data class DownloadingItem(
    val id: Long,
    val fileName: String,
    val fileSize: String,
    val progress: Int,
    val speed: String,
    var state: DownloadState,
) {
    constructor(id: Long, fileName: String, fileSize: String, progress: Int, state: DownloadState) :
        this(id, fileName, fileSize, progress, "N/A", state)
}
