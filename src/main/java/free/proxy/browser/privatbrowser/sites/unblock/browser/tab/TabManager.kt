package free.proxy.browser.privatbrowser.sites.unblock.browser.tab

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import app.browser.ui.AdContainerHelper
import app.browser.ui.WebTab
import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import menu.BrowserMenuState
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.history.BookmarkEntry
import app.history.HistoryEntry
import app.history.PageEntry
import browser.download.DownloadEntry
import browser.state.BookmarkAction
import browser.state.LinkMenuAction
import browser.state.RenameAction
import browser.state.TabMenuAction
import free.proxy.browser.privatbrowser.sites.unblock.IncognitoBrowserActivity
import mapper.toSnapshot
import ui.TabItem

/**
 * The tabs of one browser window: list, selection, new/close/delete-all, back handling and the
 * page rendering mode. The selected tab's view is shown in [tabsView].
 */
class TabManager(
    private val activity: BrowserActivity,
    val presenter: BrowserFragment,
    private val tabsView: AdContainerHelper,
    private val incognito: Boolean
) {
    private val tabList = ArrayList<WebTab>()
    private var current: WebTab? = null
    private var mode = preference.PreferenceStore.of(activity).renderingMode.ordinal   // the rendering-mode setting
    private val disposables = CompositeDisposable()

    /** The tabs in order. */
    val tabs: List<WebTab> get() = tabList

    /** The tab list as the tab screen shows it, after each change. */
    val tabsChanges: BehaviorSubject<ArrayList<TabItem>> = BehaviorSubject.createDefault(ArrayList())

    private val tabsSubject: BehaviorSubject<List<WebTab>> = BehaviorSubject.createDefault(emptyList())

    fun tabList(): BehaviorSubject<List<WebTab>> = tabsSubject

    fun currentTab(): WebTab? = current

    fun currentIndex(): Int = current?.let { tabList.indexOf(it) } ?: -1

    fun indexOfTab(id: Int): Int = tabList.indexOfFirst { it.id == id }

    fun size(): Int = tabList.size

    /** Adds a tab; with a [url] it loads it, else it shows its home page. */
    fun newTab(url: String?, select: Boolean): WebTab {
        val tab = WebTab(activity, incognito, presenter)
        activity.setupTabView(tab)
        tabList.add(tab)
        if (select || current == null) show(tab, url.isNullOrEmpty()) else publish()
        // loaded once selected, so the screen shows its address and progress from the start
        if (!url.isNullOrEmpty()) tab.loadUrl(url)
        return tab
    }

    /** A new tab on its home page, selected. */
    fun openNewTab(): WebTab = newTab(null, true)

    /** Selects the tab with this id; returns it, or null when there is none. */
    fun select(id: Int): WebTab? {
        val tab = tabList.firstOrNull { it.id == id } ?: return null
        show(tab, false)
        return tab
    }

    fun selectIndex(index: Int): WebTab? = tabList.getOrNull(index)?.let { select(it.id) }

    private fun show(tab: WebTab, animate: Boolean) {
        current?.takeIf { it !== tab }?.pause()
        current = tab
        tab.resume()
        applyMode(tab)
        tabsView.showTab(tab.view, animate)
        publish()
    }

    /** Closes the tab at [index]; the neighbour becomes current. Returns false for a bad index. */
    fun closeTab(index: Int): Boolean {
        val tab = tabList.getOrNull(index) ?: return false
        tabList.removeAt(index)
        val wasCurrent = tab === current
        tab.release()
        if (wasCurrent) {
            current = null
            tabsView.clearTabs()
            tabList.getOrNull(minOf(index, tabList.size - 1))?.let { show(it, false) } ?: publish()
        } else {
            publish()
        }
        return true
    }

    /** Restore open tabs on startup (setting): reopens the pages that were open when the tabs were last released. */
    fun restoreTabs() {
        val settings = preference.PreferenceStore.of(activity)
        if (settings.restoreTabs) settings.savedTabs.split("\n").filter { it.isNotEmpty() }.forEach { newTab(it, false) }
    }

    /** Closes every tab but the current one. */
    fun clearTabs() {
        val keep = current
        tabList.filter { it !== keep }.forEach { it.release() }
        tabList.retainAll { it === keep }
        publish()
    }

    /** Tells [callback] whether there is no other tab than the current one. */
    fun runWithTab(callback: (Boolean) -> Unit) {
        callback(tabList.size <= 1)
    }

    /** Releases every tab (on the main thread, where WebViews live). */
    fun deleteAll(): Completable = Completable.fromAction {
        tabList.forEach { it.release() }
        tabList.clear()
        current = null
        tabsView.clearTabs()
        publish()
    }.subscribeOn(AndroidSchedulers.mainThread())

    fun releaseAll() {
        if (!incognito) preference.PreferenceStore.of(activity).savedTabs = tabList.filter { it.isReady }.joinToString("\n") { it.url }
        tabList.forEach { it.release() }
        tabList.clear()
        current = null
    }

    /**
     * Back: the page's history first, then the tab's home page; on the home page the presenter
     * decides (close an empty extra tab or ask to exit).
     */
    fun handleBack() {
        val tab = current
        when {
            tab == null -> presenter.onBackOnHome()
            tab.canGoBack() -> tab.goBack()
            !tab.isHomeShown -> tab.showHome()
            else -> presenter.onBackOnHome()
        }
    }

    fun menuState(): Any = BrowserMenuState(activity)

    /** Page rendering: 0 normal, 1 inverted, 2 grayscale, 3 inverted grayscale (others: normal). */
    fun setMode(newMode: Int) {
        mode = newMode
        current?.let { applyMode(it) }
    }

    fun getMode(): Int = mode

    private fun applyMode(tab: WebTab) {
        val webView = tab.webView
        val matrix = when (mode) {
            1 -> invertMatrix()
            2 -> ColorMatrix().apply { setSaturation(0f) }
            3 -> ColorMatrix().apply { setSaturation(0f); postConcat(invertMatrix()) }
            else -> null
        }
        if (matrix == null) {
            webView.setLayerType(View.LAYER_TYPE_NONE, null)
        } else {
            val paint = Paint()
            paint.colorFilter = ColorMatrixColorFilter(matrix)
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }
    }

    private fun invertMatrix() = ColorMatrix(
        floatArrayOf(
            -1f, 0f, 0f, 0f, 255f,
            0f, -1f, 0f, 0f, 255f,
            0f, 0f, -1f, 0f, 255f,
            0f, 0f, 0f, 1f, 0f
        )
    )

    /** Publishes the list after a change (selection flags, tab screen items). */
    fun publish() {
        tabList.forEach { it.isSelected = it === current; it.view.binding.countText.text = tabList.size.toString() }
        tabsSubject.onNext(ArrayList(tabList))
        tabsChanges.onNext(ArrayList(tabList.map { it.toSnapshot() }))
    }

    /** A bookmark's menu choice. */
    fun onBookmarkAction(entry: BookmarkEntry, action: LinkMenuAction) {
        when (action) {
            LinkMenuAction.NEW_TAB -> newTab(entry.url, true)
            LinkMenuAction.BACKGROUND_TAB -> newTab(entry.url, false)
            LinkMenuAction.INCOGNITO_TAB -> openIncognito(entry.url)
            LinkMenuAction.SHARE -> share(entry.url)
            LinkMenuAction.COPY_LINK -> copy(entry.url)
            LinkMenuAction.REMOVE -> presenter.bookmarks().deleteBookmark(entry).blockingGet()
            LinkMenuAction.EDIT -> presenter.dialogsOf().showEditBookmark(
                entry.title, entry.url, entry.folder.title, presenter.bookmarks().getFolderNames().blockingGet()
            )
        }
    }

    /** A history entry's menu choice. */
    fun onHistoryAction(entry: HistoryEntry, action: TabMenuAction) {
        when (action) {
            TabMenuAction.NEW_TAB -> newTab(entry.url, true)
            TabMenuAction.BACKGROUND_TAB -> newTab(entry.url, false)
            TabMenuAction.INCOGNITO_TAB -> openIncognito(entry.url)
            TabMenuAction.SHARE -> share(entry.url)
            TabMenuAction.COPY_LINK -> copy(entry.url)
            TabMenuAction.REMOVE -> presenter.history().deleteEntry(entry.url)
        }
    }

    /** A download's menu choice: remove it, or every download, from the list. */
    fun onDownloadAction(entry: DownloadEntry, action: BookmarkAction) {
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager
        val query = android.app.DownloadManager.Query()
        manager.query(query)?.use { cursor ->
            val idIndex = cursor.getColumnIndex(android.app.DownloadManager.COLUMN_ID)
            val uriIndex = cursor.getColumnIndex(android.app.DownloadManager.COLUMN_URI)
            while (cursor.moveToNext()) {
                if (action == BookmarkAction.DELETE_ALL || cursor.getString(uriIndex) == entry.url) {
                    manager.remove(cursor.getLong(idIndex))
                }
            }
        }
    }

    /** A bookmark folder's menu choice. */
    fun onPageAction(folder: PageEntry, action: RenameAction) {
        when (action) {
            RenameAction.RENAME -> presenter.dialogsOf().showCreateFolderDialog(folder.title)
            RenameAction.REMOVE -> presenter.bookmarks().renameFolder(folder.title, "").blockingAwait()
        }
    }

    private fun openIncognito(url: String) {
        IncognitoBrowserActivity.start(activity, url)
    }

    private fun share(url: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, url)
        activity.startActivity(Intent.createChooser(intent, null))
    }

    private fun copy(url: String) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("url", url))
    }

    companion object {
        /** The subscriptions the tab list holds. */
        @JvmStatic
        fun compositeDisposable(manager: TabManager): CompositeDisposable = manager.disposables

        @JvmStatic
        fun releaseAll(manager: TabManager) = manager.releaseAll()
    }
}
