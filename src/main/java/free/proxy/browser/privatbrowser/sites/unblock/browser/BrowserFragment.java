package free.proxy.browser.privatbrowser.sites.unblock.browser;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

import java.util.List;

import app.browser.ui.AdContainerHelper;
import app.browser.ui.WebTab;
import app.core.UrlUtils;
import app.gesture.LongPress;
import app.history.BookmarkEntry;
import app.history.BookmarkFolder;
import bookmark.BookmarkDatabase;
import database.HistoryDatabase;
import engine.SearchEngineProvider;
import free.proxy.browser.privatbrowser.sites.unblock.IncognitoBrowserActivity;
import free.proxy.browser.privatbrowser.sites.unblock.browser.tab.TabManager;
import preference.PreferenceStore;

/**
 * The browser screen's presenter (not an Android fragment): owns the tabs, reacts to what tabs
 * report and to the screen's buttons and menus, and tells {@link BrowserActivity} what to show.
 */
public class BrowserFragment implements WebTab.Listener {

    private final BrowserActivity activity;
    private final boolean incognito;
    private final TabManager tabManager;
    private HistoryDatabase history;
    private String lastRecorded;
    private boolean closed;

    public BrowserFragment(BrowserActivity activity, AdContainerHelper tabsView, boolean incognito) {
        this.activity = activity;
        this.incognito = incognito;
        this.tabManager = new TabManager(activity, this, tabsView, incognito);
    }

    public TabManager getTabManager() {
        return tabManager;
    }

    /** The screen navigation (close the browser). */
    public BrowserFragment getNavigator() {
        return this;
    }

    public boolean isIncognito() {
        return incognito;
    }

    /** Opens the first tabs: the restored ones (restore-tabs setting), the intent's URL, or the home page. */
    public void start(Intent intent) {
        String url = intent == null ? null : intent.getDataString();
        if (!incognito) tabManager.restoreTabs();
        if (url != null || tabManager.size() == 0) tabManager.newTab(url, true);
    }

    /** A new intent for the running screen: its URL opens in a new tab. */
    public void onNewIntent(Intent intent) {
        String url = intent == null ? null : intent.getDataString();
        if (url != null && !url.isEmpty()) {
            tabManager.newTab(url, true);
        }
    }

    public WebTab getCurrentTab() {
        return tabManager.currentTab();
    }

    public Integer currentTabIndex() {
        int index = tabManager.currentIndex();
        return index < 0 ? null : index;
    }

    /** The search engine chosen in Settings, read at each search. */
    @Override
    public String searchUrl() {
        return new SearchEngineProvider(activity.userPreferences).provideSearchEngine().getQueryUrl();
    }

    /** Loads text typed into the search box in the current tab (a new tab when there is none). */
    public void loadQuery(String query) {
        WebTab tab = tabManager.currentTab();
        if (tab == null) tab = tabManager.openNewTab();
        tab.loadQuery(query);
    }

    // --- buttons and menus ---

    public void onRefreshOrStopClick() {
        WebTab tab = tabManager.currentTab();
        if (tab == null) return;
        if (tab.isLoading()) {
            tab.stopLoading();
        } else {
            tab.reload();
        }
    }

    public void reloadPage() {
        WebTab tab = tabManager.currentTab();
        if (tab != null) tab.reload();
    }

    public void onNewTabClick() {
        tabManager.openNewTab();
    }

    public void goBack() {
        WebTab tab = tabManager.currentTab();
        if (tab != null) tab.goBack();
    }

    public void goForward() {
        WebTab tab = tabManager.currentTab();
        if (tab != null) tab.goForward();
    }

    public void onFindInPage(String text) {
        WebTab tab = tabManager.currentTab();
        if (tab != null && text != null && !text.isEmpty()) tab.findInPage(text);
    }

    public void onTabClose(int index, boolean fromUser) {
        closeTab(index, fromUser);
    }

    public void selectTab(int index) {
        tabManager.selectIndex(index);
    }

    /** Closes the tab at index; the last one closed leaves a fresh home tab. */
    public void closeTab(int index, boolean fromUser) {
        tabManager.closeTab(index);
        if (tabManager.size() == 0 && !closed) {
            tabManager.openNewTab();
        }
    }

    /** From the tab screen (add, delete all, back with no tab left): a new tab on its home page. */
    public void closeEmptyTab() {
        tabManager.openNewTab();
    }

    public void saveState() {
        tabManager.publish();
    }

    public void setTabMode(int tabIndex, int mode) {
        tabManager.setMode(mode);
    }

    /** Back with nothing left to go back to in the tab: close an extra tab, else ask to exit. */
    public void onBackOnHome() {
        if (tabManager.size() > 1) {
            closeTab(tabManager.currentIndex(), false);
        } else {
            activity.onExitRequested();
        }
    }

    public void closeBrowser() {
        closed = true;
        clearOnExit();
        tabManager.releaseAll();
        activity.finish();
    }

    /** The privacy settings' "clear ... on exit" switches, applied when the browser is closed. */
    private void clearOnExit() {
        PreferenceStore settings = PreferenceStore.of(activity);
        WebTab tab = getCurrentTab();
        if (settings.getClearCacheExit() && tab != null) tab.getWebView().clearCache(true);
        if (settings.getClearHistoryExit()) HistoryDatabase.deleteHistory(history());
        if (settings.getClearCookiesExit()) CookieManager.getInstance().removeAllCookies(null);
        if (settings.getClearWebStorageExit()) WebStorage.getInstance().deleteAllData();
    }

    /** Clears the web data (history of the tabs, cache, storage) of the normal browser. */
    public void clearHistory(Activity act) {
        for (WebTab tab : tabManager.getTabs()) {
            tab.getWebView().clearHistory();
        }
        WebStorage.getInstance().deleteAllData();
        HistoryDatabase.deleteHistory(history());
        lastRecorded = null;
        activity.onHistoryCleared();
    }

    /** The screen's dialogs. */
    public BrowserDialogs dialogsOf() {
        return activity.browserDialogs;
    }

    public BrowserDialogs getDialogs() {
        return activity.browserDialogs;
    }

    public static BrowserDialogs dialogsOf(BrowserFragment fragment) {
        return fragment.dialogsOf();
    }

    private BookmarkDatabase bookmarks;

    public BookmarkDatabase bookmarks() {
        if (bookmarks == null) bookmarks = new BookmarkDatabase(activity.getApplicationContext());
        return bookmarks;
    }

    /** The star: the add-bookmark dialog for the current page with the folder names (BrowserEventHandler's list mode). */
    public void onAddBookmarkClick() {
        WebTab tab = getCurrentTab();
        if (tab == null) return;
        dialogsOf().showAddBookmarkDialog(tab.getTitle(), tab.getUrl(), bookmarks().getFolderNames().blockingGet());
    }

    /** The add-bookmark dialog's save: the page is stored in the folder (none: the default folder). */
    public void onBookmarkConfirmed(String title, String url, String folder) {
        if (url == null || url.isEmpty()) return;
        BookmarkEntry entry = new BookmarkEntry(url, title, System.currentTimeMillis(), 0, BookmarkFolder.of(folder));
        bookmarks().addBookmarkIfNotExists(entry).blockingGet();
    }

    /** The edit-bookmark dialog's save: the bookmark with this URL gets the new title and folder. */
    public void onBookmarkEditConfirmed(String title, String url, String folder) {
        BookmarkEntry entry = new BookmarkEntry(url, title, System.currentTimeMillis(), 0, BookmarkFolder.of(folder));
        bookmarks().save(entry, entry).blockingAwait();
    }

    public void onBookmarkFolderRenameConfirmed(String oldName, String newName) {
        bookmarks().renameFolder(oldName, newName).blockingAwait();
    }

    /** The visit history (the normal browser's; incognito records nothing). */
    public HistoryDatabase history() {
        if (history == null) history = new HistoryDatabase(activity.getApplicationContext());
        return history;
    }

    /** Clears the incognito session's data: tab history, cookies and storage. */
    public void clearIncognitoHistory(Activity act) {
        for (WebTab tab : tabManager.getTabs()) {
            tab.getWebView().clearHistory();
            tab.getWebView().clearCache(true);
        }
        CookieManager.getInstance().removeAllCookies(null);
        WebStorage.getInstance().deleteAllData();
        activity.onHistoryCleared();
    }

    // --- long press on a link or image ---

    public void onPageLongPress(int tabIndex, LongPress press) {
        activity.showLongPressMenu(press);
    }

    /** 1 new tab, 2 background tab, 3 incognito tab, 4 share, 5 copy, 6 download (the link). */
    public void dispatchLinkAction(LongPress press, int action) {
        dispatch(press.getTargetUrl(), action);
    }

    /** The same actions for the pressed image (its own URL). */
    public void dispatchImageAction(LongPress press, int action) {
        String url = press.getHitUrl() != null ? press.getHitUrl() : press.getTargetUrl();
        dispatch(url, action);
    }

    private void dispatch(String url, int action) {
        if (url == null || url.isEmpty()) return;
        switch (action) {
            case 1:
                tabManager.newTab(url, true);
                break;
            case 2:
                tabManager.newTab(url, false);
                break;
            case 3: {
                Intent intent = new Intent(activity, IncognitoBrowserActivity.class);
                intent.setData(Uri.parse(url));
                activity.startActivity(intent);
                break;
            }
            case 4: {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, url);
                activity.startActivity(Intent.createChooser(share, null));
                break;
            }
            case 5: {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
                break;
            }
            default: {
                WebTab tab = tabManager.currentTab();
                if (tab != null) {
                    WebTab.downloadFile(tab, url, tab.getWebView().getSettings().getUserAgentString(), null, null, 0);
                }
                break;
            }
        }
    }

    // --- what the tabs report ---

    @Override
    public void onTabUpdated(WebTab tab) {
        String url = tab.getUrl();
        if (!incognito && !tab.isLoading() && UrlUtils.isHttpUrl(url) && !url.equals(lastRecorded)) {
            lastRecorded = url;
            history().record(tab.getTitle().isEmpty() ? url : tab.getTitle(), url);
        }
        if (tab == tabManager.currentTab()) {
            activity.onCurrentTabUpdated(tab);
        }
        tabManager.publish();
    }

    @Override
    public boolean onCreateWindow(WebTab tab, Message resultMsg) {
        WebTab newTab = tabManager.newTab(null, true);
        newTab.getView().setHomeShown(false);
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(newTab.getWebView());
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onCloseWindow(WebTab tab) {
        int index = tabManager.indexOfTab(tab.getId());
        if (index >= 0) closeTab(index, false);
    }

    @Override
    public void onLongPress(WebTab tab, LongPress press) {
        onPageLongPress(tabManager.indexOfTab(tab.getId()), press);
    }

    public List<WebTab> getTabs() {
        return tabManager.getTabs();
    }

    public static void closePage(BrowserFragment fragment) {
        Integer index = fragment.currentTabIndex();
        if (index != null) fragment.closeTab(index, false);
    }

    public static boolean isHttpPage(WebTab tab) {
        return tab != null && UrlUtils.isHttpUrl(tab.getUrl());
    }
}
