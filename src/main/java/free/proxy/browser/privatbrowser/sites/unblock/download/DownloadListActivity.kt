/*
 * Shows the system DownloadManager's entries as one list with an in-progress section and a
 * finished section, refreshed once a second. A coroutine on lifecycleScope queries the
 * DownloadManager on the IO dispatcher and splits the rows into in-progress and finished items. It
 * sorts each group by descending id, puts a header before each non-empty group, and passes the
 * flat list to updateList on the main thread. Finished rows whose local file no longer exists are
 * removed from the DownloadManager during the query. The loop stops once a pass finds no
 * in-progress downloads, and clicking a finished item deletes its file and record.
 */
package free.proxy.browser.privatbrowser.sites.unblock.download

import android.app.DownloadManager
import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListBinding
import app.di.DependencyInjector
import app.download.BackClickListener
import app.download.DownloadedAdapter
import app.download.DownloadedItem
import app.download.DownloadingAdapter
import app.download.DownloadingItem
import app.download.HeaderAdapter
import app.download.DownloadState
import app.download.Header
import app.prefs.PrefsProvider
import me.drakeet.multitype.MultiTypeAdapter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadListActivity : AppCompatActivity() {
    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val bindingLazy by lazy { ListBinding.inflate(layoutInflater) }
    private val binding get() = bindingLazy
    /**
     * Assigned in onCreate before the polling coroutine is launched, so the loop never reads it
     * uninitialized.
     */
    private lateinit var downloadManager: DownloadManager
    private val adapter = MultiTypeAdapter()
    /**
     * Backing list handed to the adapter; updateList replaces its contents and
     * deleteDownloadedFile removes single entries, so the positions passed to notifyItemRemoved
     * come from this list.
     */
    private val items = mutableListOf<Any>()
    /**
     * Loop condition for polling; once cleared, the current pass still updates the list and waits,
     * then the loop exits.
     */
    private var polling = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DependencyInjector.get(this).inject(this)
        setContentView(binding.root)
        downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        binding.iconView.setOnClickListener(BackClickListener(this))

        // Each item class the polling loop can emit (Header, DownloadingItem, DownloadedItem) is
        // mapped to a binder here.
        adapter.apply {
            register(Header::class.java, HeaderAdapter())
            register(DownloadingItem::class.java, DownloadingAdapter(
                onPause = ::pauseDownload,
                onResume = ::startDownload
            ))
            register(DownloadedItem::class.java, DownloadedAdapter(
                onItemClick = ::deleteDownloadedFile
            ))
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        // Runs on the main thread and is cancelled with the activity's lifecycle, which ends the
        // loop through isActive.
        lifecycleScope.launch {
            while (isActive && polling) {
                val newItems = withContext(Dispatchers.IO) {
                    val list = mutableListOf<Any>()

                    val downloading = mutableListOf<DownloadingItem>()
                    val downloaded = mutableListOf<DownloadedItem>()

                    // The status constants are bit flags, so OR-ing them returns rows in any of
                    // the four states in one query; other states such as failed are left out.
                    val query = DownloadManager.Query()
                        .setFilterByStatus(DownloadManager.STATUS_PAUSED or DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_SUCCESSFUL)

                    // use closes the cursor even if a column lookup throws; a null cursor just
                    // leaves both groups empty.
                    downloadManager.query(query)?.use { cursor ->
                        while (cursor.moveToNext()) {
                            val id = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID))
                            val title = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE))
                            val uri = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))
                            val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                            val downloadedBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                            val totalBytes = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                            // Multiplying before dividing keeps integer precision, e.g. 5,242,880
                            // of 10,485,760 bytes gives 524,288,000 / 10,485,760 = 50; a total of
                            // zero or below gives 0 and avoids division by zero.
                            val progress = if (totalBytes > 0) (downloadedBytes * 100L / totalBytes).toInt() else 0

                            // The paused, running and pending branches build the same item and
                            // differ only in the state derived from status.
                            when (status) {
                                DownloadManager.STATUS_PAUSED -> {
                                    val size = formatSize(totalBytes)
                                    downloading.add(DownloadingItem(id, title, size, progress, DownloadState.fromStatus(status)))
                                }
                                DownloadManager.STATUS_RUNNING -> {
                                    val size = formatSize(totalBytes)
                                    downloading.add(DownloadingItem(id, title, size, progress, DownloadState.fromStatus(status)))
                                }
                                DownloadManager.STATUS_PENDING -> {
                                    val size = formatSize(totalBytes)
                                    downloading.add(DownloadingItem(id, title, size, progress, DownloadState.fromStatus(status)))
                                }
                                DownloadManager.STATUS_SUCCESSFUL -> {
                                    val uriItem = Uri.parse(uri)
                                    // Records whose file is gone are removed, so they do not show
                                    // up again on the next pass.
                                    if (fileExists(uriItem)){
                                        // Read by raw column name; getColumnIndexOrThrow throws if
                                        // the cursor lacks this column.
                                        val lastModified = cursor.getLong(cursor.getColumnIndexOrThrow("last_modified_timestamp"))
                                        val date = Date(lastModified)
                                        // Locale.US keeps the month abbreviation English whatever
                                        // the device language is.
                                        val formatDate = SimpleDateFormat("MMM dd, yyyy", Locale.US).format(date)
                                        val uriItem = Uri.parse(uri)
                                        val fileSizeFormatted = formatSize(totalBytes)
                                        downloaded.add(DownloadedItem(id, title, uriItem, fileSizeFormatted, formatDate, DownloadState.fromStatus(status)))
                                    } else {
                                        downloadManager.remove(id)
                                    }
                                }
                            }
                        }
                    }
                    // Higher ids come first within each section.
                    if (downloading.size > 1) {
                        downloading.sortWith(compareByDescending { it.id })
                    }
                    if (downloaded.size > 1) {
                        downloaded.sortWith(compareByDescending { it.id })
                    }
                    // With no in-progress rows the flag is cleared, so this is the last pass;
                    // finished items are still added below.
                    if (downloading.isNotEmpty()) {
                        list.add(Header("Downloading"))
                        list.addAll(downloading)
                    } else {
                        stopPolling()
                    }

                    if (downloaded.isNotEmpty()) {
                        list.add(Header("Downloaded"))
                        list.addAll(downloaded)
                    }
                    list
                }
                // withContext has returned to the main dispatcher here, so the views can be
                // touched.
                updateList(newItems)
                delay(1000)
            }
        }
        PrefsProvider.logEvent("event_download_page_show")
    }

    /**
     * Uses 1024-based units and the default locale, e.g. 1,572,864 bytes gives 1536 KB and 1.5 MB,
     * so "1.50 MB"; 512,000 bytes gives 500 KB and about 0.49 MB, so "500.00 KB".
     */
    private fun formatSize(bytes: Long): String {
        val kb = bytes / 1024.0
        val mb = kb / 1024.0
        return if (mb >= 1) {
            String.format("%.2f MB", mb)
        } else {
            String.format("%.2f KB", kb)
        }
    }

    /**
     * A content URI counts as existing if it can be opened for reading, and a file URI if its path
     * exists; an exception, a null descriptor, a null path or any other scheme yields false.
     */
    private fun fileExists(uri: Uri): Boolean {
        when (uri.scheme) {
            "content" -> try {
                contentResolver.openFileDescriptor(uri, "r")?.use { return true }
            } catch (_: Exception) { }
            "file" -> return File(uri.path ?: return false).exists()
        }
        return false
    }

    private fun pauseDownload(item: DownloadingItem) {
    }

    private fun startDownload(item: DownloadingItem) {
    }

    /**
     * The index is taken before removal so the adapter is told which position disappeared; the
     * file and record are deleted after the list update.
     */
    private fun deleteDownloadedFile(item: DownloadedItem) {
        try {
            val index = items.indexOf(item)
            items.remove(item)
            adapter.notifyItemRemoved(index)
            deleteDownloadFile(item.localPath, item.id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each failure is printed and swallowed, so the DownloadManager record is still removed when
     * deleting a content URI fails.
     */
    private fun deleteDownloadFile(fileUri: Uri, downloadId: Long) {
        when (fileUri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                try {
                    contentResolver.delete(fileUri, null, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            ContentResolver.SCHEME_FILE -> {
                fileUri.path?.let { File(it).delete() }
            }
        }
        val downloadManager = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        try {
            downloadManager.remove(downloadId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called from the IO block and read by the loop condition on the main thread.
     */
    private fun stopPolling() {
        polling = false
    }

    /**
     * A non-empty result replaces the whole list and hides listLayout; an empty result leaves
     * items and the adapter as they were and shows listLayout.
     */
    private fun updateList(newItems: List<Any>) {
        if (newItems.isNotEmpty()) {
            items.clear()
            items.addAll(newItems)
            adapter.setItems(items)
            adapter.notifyDataSetChanged()
            binding.listLayout.visibility = View.GONE
        } else {
            binding.listLayout.visibility = View.VISIBLE
        }
    }
}
