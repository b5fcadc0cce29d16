/*
 * Turns presenter requests into UI on a BrowserActivity: alert and item dialogs for bookmarks,
 * folders, downloads, history entries, long-press targets and tab modes, plus exit and
 * incognito-exit confirmations. Buttons and options are wired to small action objects
 * (BrowserAction, MenuActionRunnable, TabModeAction, BrowserCallbackLambda,
 * BookmarkConfirmHandler) whose case number picks what runs on click. Most item dialogs close the
 * activity's drawers first. The only state is lastViewState, which lets applyViewState send
 * activity.renderState just the fields that changed since the previous call.
 */
package free.proxy.browser.privatbrowser.sites.unblock.browser

import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AlertDialog
import app.binding.SuggestionFormBinding
import app.dialog.BaseDialog
import app.dialog.CancelClickListener
import app.dialog.ConfirmDialog
import app.dialog.DialogOption
import app.dialog.DialogUtils
import app.dialog.SaveClickListener
import app.gesture.LongPress
import app.history.BookmarkEntry
import app.history.HistoryEntry
import app.history.PageEntry
import app.prefs.PrefsProvider
import app.proxy.ProxyMode
import app.telemetry.device.DeviceUtils
import browser.download.DownloadEntry
import browser.state.PartialBrowserViewState
import browser.state.PolicyCallback
import browser.state.PolicyInit
import browser.state.TabSnapshotFactory
import free.proxy.browser.privatbrowser.sites.unblock.R
import com.google.android.play.core.integrity.f0_2
import free.proxy.browser.privatbrowser.sites.unblock.dialog.ExitAppDialog
import j7.ReviewState

class BrowserDialogs(private val activity: BrowserActivity) {

    /**
     * Snapshot from the previous applyViewState call; while null, every non-null field of the next
     * snapshot counts as changed and is sent.
     */
    private var lastViewState: TabSnapshotFactory? = null


    fun clearTabs() {
        activity.tabsView.clearTabs()
    }

    fun selectTab() {
        // currentTabIndex may yield null, and then no tab is selected.
        activity.presenter.currentTabIndex()?.let {
            activity.tabsView.selectTab(it)
        }
    }

    fun showStoragePermissionDialog() {
        val builder = AlertDialog.Builder(activity)
            .setCancelable(true)
            .setTitle(R.string.title_permission_storage)
            .setMessage(R.string.message_permission_storage)
            .setNegativeButton(android.R.string.cancel, PolicyCallback(activity, 0))
            .setPositiveButton(R.string.action_settings, PolicyCallback(activity, 1))
            .setOnCancelListener(PolicyInit(activity, 0))
        builder.show()
            .also { 
                val alertDialog = it;
                
                // Sizing needs the shown AlertDialog instance, so it runs after show(); the same
                // pattern closes every AlertDialog.Builder dialog in this class.
                DialogUtils.sizeDialog(builder.context, alertDialog)
            }
    }

    fun onNewTab() {}

    fun onCloseTab() {}

    fun showHistoryOptions(historyItem: HistoryEntry?) {
        activity.closeDrawers()
        
        // Drawers close even when historyItem is null, but then no menu is shown.
        val item = historyItem ?: return
        // The menu's result goes to a BrowserCallbackLambda bound to this entry with case 4;
        // bookmarks, downloads and folders reuse the pattern with cases 1, 2 and 3.
        free.proxy.browser.privatbrowser.sites.unblock.dialog.BrowserDialogs.showLinkMenu(activity, { BrowserCallbackLambda(activity, item, 4).invoke(it) })
    }

    /**
     * While ReviewState holds a value, the exit dialog shown here is skipped. The first exit then
     * marks the review shown and runs case 0 (the review); later exits run case 2 (exit dialog).
     */
    fun onExitRequested() {
        // Only whether the current value is null matters here; its content is never read.
        val state = ReviewState.current().value
        if (state != null) {
            val showReview = BrowserAction(activity, 0)
            val showExit = BrowserAction(activity, 2)
            if (ReviewState.isShown()) {
                showExit()
            } else {
                ReviewState.markShown()
                showReview()
            }
            return
        }
        
        // Case 3, like case 1, only closes the browser once the exit dialog calls back.
        val exitWithCallback = BrowserAction(activity, 3)
        // When isActivityAlive is false, no dialog is shown and no event is tracked, so the exit
        // request is dropped.
        if (DeviceUtils.isActivityAlive(activity)) {
            val dialog: BaseDialog = ExitAppDialog(activity, exitWithCallback)
            dialog.also { d ->
                PrefsProvider.trackEvent("event_exit_app_page_show")
                d.show()
            }
        }
    }


    fun showMainMenu() {
        activity.showMainMenu()
    }

    fun showBookmarkOptions(bookmarkItem: BookmarkEntry) {
        activity.closeDrawers()
        
        free.proxy.browser.privatbrowser.sites.unblock.dialog.BrowserDialogs.showTabMenu(activity, { BrowserCallbackLambda(activity, bookmarkItem, 1).invoke(it) })
    }

    fun showEditBookmark(
        itemTitle: String,
        itemUrl: String,
        itemFolder: String,
        folderNames: List<String>
    ) {
        activity.closeDrawers()
        
        // Case 1 here and case 0 in showAddBookmarkDialog; SaveClickListener receives the same
        // number, so the two must stay in step.
        val ruleCreatorBinding = BookmarkConfirmHandler(activity.presenter, 1)
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.action_edit)
        val layoutInflater = View.inflate(activity, R.layout.dialog_content_url_suggestion, null)
        val bookmarks = SuggestionFormBinding.bind(layoutInflater)
        bookmarks.titleInput.setText(itemTitle)
        bookmarks.urlInput.setText(itemUrl)
        // The cast assumes suggestionInput in dialog_content_url_suggestion is an
        // AutoCompleteTextView; any other view type throws ClassCastException.
        val autocomplete = bookmarks.suggestionInput as AutoCompleteTextView
        autocomplete.setText(itemFolder)
        // The folder names become the dropdown suggestions for the folder field.
        val autoCompleteAdapter = ArrayAdapter(
            activity,
            android.R.layout.simple_dropdown_item_1line,
            folderNames
        )
        autocomplete.setAdapter<ArrayAdapter<String>>(autoCompleteAdapter)
        builder.setView(layoutInflater)
        // Unlike showAddBookmarkDialog, no cancel button is set.
        builder.setPositiveButton(
            activity.getString(R.string.action_save),
            SaveClickListener(ruleCreatorBinding, bookmarks, 1)
        )
        builder.show()
            .also { 
                val alertDialog = it;
                
                DialogUtils.sizeDialog(builder.context, alertDialog)
            }
    }

    /**
     * Same menu as showLongPressMenu minus the download-image entry, using MenuActionRunnable
     * cases 8 to 12 instead of 1 to 6.
     */
    fun showLongPressMenuCompact(hitTarget: LongPress) {
        PrefsProvider.logEvent(
            "event_website_menu_page_show",
            "page",
            if (activity.isIncognito) "incognito_mode" else "normal_mode"
        )
        val displayTitle = hitTarget.targetUrl?.replace(
            "http://",
            ""
        )
        val imageLoader = activity.imageLoader
        // Only the incognito entry gets a flag from !activity.isIncognito and 3 as its last
        // argument; every other entry passes false and 11.
        DialogUtils.showItems(
            activity, displayTitle, imageLoader,
            DialogOption(
                R.string.action_new_tab,
                false,
                MenuActionRunnable(activity, hitTarget, 8),
                11
            ),
            DialogOption(
                R.string.action_new_background_tab,
                false,
                MenuActionRunnable(activity, hitTarget, 9),
                11
            ),
            DialogOption(
                R.string.action_incognito,
                !activity.isIncognito,
                MenuActionRunnable(activity, hitTarget, 10),
                3
            ),
            DialogOption(
                R.string.action_shareLink,
                false,
                MenuActionRunnable(activity, hitTarget, 11),
                11
            ),
            DialogOption(
                R.string.action_copy_url,
                false,
                MenuActionRunnable(activity, hitTarget, 12),
                11
            )
        )
    }

    fun showDownloadDialog(downloadItem: DownloadEntry) {
        activity.closeDrawers()
        
        free.proxy.browser.privatbrowser.sites.unblock.dialog.BrowserDialogs.showDeleteDialog(activity, { BrowserCallbackLambda(activity, downloadItem, 2).invoke(it) })
    }

    fun showFolderOptions(folderItem: PageEntry) {
        activity.closeDrawers()
        
        free.proxy.browser.privatbrowser.sites.unblock.dialog.BrowserDialogs.showConfirmDialog(activity, { BrowserCallbackLambda(activity, folderItem, 3).invoke(it) })
    }

    fun showTabOptions(itemPosition: Int) {
        // Every option carries the same itemPosition, and TabModeAction's case 0, 1 or 2 picks the
        // mode.
        val options = arrayOf(
            DialogOption(
                R.string.menu_invert,
                false,
                TabModeAction(activity, itemPosition, 0),
                11
            ),
            DialogOption(
                R.string.menu_hide,
                false,
                TabModeAction(activity, itemPosition, 1),
                11
            ),
            DialogOption(
                R.string.menu_zones,
                false,
                TabModeAction(activity, itemPosition, 2),
                11
            )
        )
        DialogUtils.showItemsByTitle(activity, R.string.menu_mode, *options)
    }

    fun showCustomView(customView: View) {
        activity.showCustomView(customView)
    }

    fun applyViewState(viewState: TabSnapshotFactory) {
        // Destructuring is positional, so these names follow TabSnapshotFactory's component order;
        // reordering its components would pair values with the wrong lastViewState properties
        // below.
        val (
            urlChanged,
            sslChanged,
            backChanged,
            progressChanged,
            forwardChanged,
            themeChanged,
            fullMenuChanged,
            isRootFolderChanged,
            bookmarksChanged,
            bookmarkToggleChanged,
            findInPageMenuChanged,
            refreshChanged,
            findInPageTextChanged
        ) = viewState
        // Each field is compared with the matching field of the previous snapshot and sent only
        // when it differs, otherwise null; e.g. progress 40 then 40 sends null, 40 then 60 sends
        // 60.
        val urlToSend = if (urlChanged != lastViewState?.displayUrl) urlChanged else null
        val sslStateToSend =
            if (sslChanged != lastViewState?.sslState) sslChanged else null
        val findIsShowingToSend =
            if (findInPageMenuChanged != lastViewState?.isFindInPage) findInPageMenuChanged else null
        val findTextToSend =
            if (findInPageTextChanged != lastViewState?.findText) findInPageTextChanged else null
        val refreshToSend =
            if (refreshChanged != lastViewState?.isRefresh) refreshChanged else null
        val backEnabledToSend =
            if (backChanged != lastViewState?.isBackEnabled) backChanged else null
        val forwardEnabledToSend =
            if (forwardChanged != lastViewState?.isForwardEnabled) forwardChanged else null
        val isInBookmarksToSend =
            if (bookmarkToggleChanged != lastViewState?.isBookmarked) bookmarkToggleChanged else null
        val fullMenuToSend =
            if (fullMenuChanged != lastViewState?.isFullMenu) fullMenuChanged else null
        val isRootFolderToSend =
            if (isRootFolderChanged != lastViewState?.isRootFolder) isRootFolderChanged else null
        val themeToSend =
            if (themeChanged != lastViewState?.themeOption) themeChanged else null
        val bookmarksToSend =
            if (bookmarksChanged != lastViewState?.bookmarks) bookmarksChanged else null
        val progressToSend =
            if (progressChanged != lastViewState?.progress) progressChanged else null
        // The arguments follow PartialBrowserViewState's constructor positions, which differ from
        // the order of the locals above.
        activity.renderState(
            PartialBrowserViewState(
                urlToSend,
                sslStateToSend,
                backEnabledToSend,
                progressToSend,
                forwardEnabledToSend,
                themeToSend,
                fullMenuToSend,
                isRootFolderToSend,
                bookmarksToSend,
                isInBookmarksToSend,
                findIsShowingToSend,
                refreshToSend,
                findTextToSend
            )
        )
        // Stored only after rendering, so the next call diffs against what was just sent.
        lastViewState = viewState
    }


    fun showSearchDialog() {
        // The text entered is passed to presenter.onFindInPage.
        DialogUtils.showInputDialog(
            activity,
            R.string.title_go_to,
            R.string.search_hint,
            null,
            R.string.search_hint,
            activity.presenter::onFindInPage
        )
    }

    fun startExternalIntent(intent: Intent) {
        activity.startExternalIntent(intent)
    }

    fun isProxyManual(): Boolean {
        // buildProxyInfo returns a pair whose first element is the mode; only ProxyMode.MANUAL
        // yields true.
        val proxyInfo = activity.proxyUtils.buildProxyInfo()
        return proxyInfo.first == ProxyMode.MANUAL
    }


    fun showIncognitoExitDialog() {
        // Case 11 is not listed in BrowserAction, so confirming falls to its default: close the
        // browser and show a success toast.
        val dialogAction = BrowserAction(activity, 11)
        if (DeviceUtils.isActivityAlive(activity)) {
            val dialog: BaseDialog = ConfirmDialog(activity, dialogAction)
            PrefsProvider.trackEvent("event_incognito_mode_exit_page_show")
            dialog.show()
        }
    }

    fun showLongPressMenu(hitTargetHitResult: LongPress) {
        PrefsProvider.logEvent(
            "event_website_menu_page_show",
            "page",
            if (activity.isIncognito) "incognito_mode" else "normal_mode"
        )
        val formattedUrl = hitTargetHitResult.targetUrl?.replace(
            "http://",
            ""
        )
        val imageLoader = activity.imageLoader
        DialogUtils.showItems(
            activity, formattedUrl, imageLoader,
            DialogOption(
                R.string.action_new_tab,
                false,
                MenuActionRunnable(activity, hitTargetHitResult, 1),
                11
            ),
            DialogOption(
                R.string.action_new_background_tab,
                false,
                MenuActionRunnable(activity, hitTargetHitResult, 2),
                11
            ),
            DialogOption(
                R.string.action_incognito,
                !activity.isIncognito,
                MenuActionRunnable(activity, hitTargetHitResult, 3),
                3
            ),
            DialogOption(
                R.string.action_shareLink,
                false,
                MenuActionRunnable(activity, hitTargetHitResult, 4),
                11
            ),
            DialogOption(
                R.string.action_copy_url,
                false,
                MenuActionRunnable(activity, hitTargetHitResult, 5),
                11
            ),
            DialogOption(
                R.string.action_downloadImage,
                false,
                MenuActionRunnable(activity, hitTargetHitResult, 6),
                11
            )
        )
    }

    fun updateHistory(history: ArrayList<*>?) {
        // A null list is ignored, so the activity's history view keeps its previous content.
        history?.let { activity.updateHistory(it) }
    }

    fun showCreateFolderDialog(title: String) {
        activity.closeDrawers()
        
        free.proxy.browser.privatbrowser.sites.unblock.dialog.BrowserDialogs.showRenameDialog(
            activity,
            title,
            BrowserCallbackRef2(activity.presenter, 2)
        )
    }

    fun showAddBookmarkDialog(
        itemTitle: String?,
        itemUrl: String?,
        folderNames: List<String>
    ) {
        activity.closeDrawers()
        val ruleCreatorBinding = BookmarkConfirmHandler(activity.presenter, 0)
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.title_add_bookmark)
        val layoutInflater = View.inflate(activity, R.layout.dialog_content_url_suggestion, null)
        val bookmarks = SuggestionFormBinding.bind(layoutInflater)
        bookmarks.titleInput.setText(itemTitle)
        bookmarks.urlInput.setText(itemUrl)
        val autocomplete = bookmarks.suggestionInput as AutoCompleteTextView
        // The folder field starts empty here, whereas showEditBookmark prefills it with
        // itemFolder.
        autocomplete.setText("")
        val autoCompleteAdapter = ArrayAdapter(
            activity,
            android.R.layout.simple_dropdown_item_1line,
            folderNames
        )
        autocomplete.setAdapter<ArrayAdapter<String>>(autoCompleteAdapter)
        builder.setView(layoutInflater)
        builder.setPositiveButton(
            activity.getString(R.string.action_save),
            SaveClickListener(ruleCreatorBinding, bookmarks, 0)
        )
        // This dialog alone also gets a cancel button.
        builder.setNegativeButton(R.string.action_cancel, CancelClickListener())
        builder.show()
            .also { 
                val alertDialog = it;
                
                DialogUtils.sizeDialog(builder.context, alertDialog)
            }
    }

    /** A page visit reported for the history list: stored in the visit history. */
    fun addHistoryEntry(entry: HistoryEntry) {
        // Only the entry's title and url reach the history store; no other field of the entry is
        // passed.
        activity.presenter.history().record(entry.title, entry.url)
    }
}
