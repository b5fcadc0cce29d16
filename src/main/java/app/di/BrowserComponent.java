package app.di;

import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp;
import free.proxy.browser.privatbrowser.sites.unblock.ThemableBrowserActivity;
import free.proxy.browser.privatbrowser.sites.unblock.bookmark.BookmarkActivity;
import free.proxy.browser.privatbrowser.sites.unblock.download.DownloadListActivity;
import free.proxy.browser.privatbrowser.sites.unblock.recall.ads.inner.BackHomeObserver;
import free.proxy.browser.privatbrowser.sites.unblock.settings.activity.SettingsGroupActivity;
import free.proxy.browser.privatbrowser.sites.unblock.settings.activity.ThemableSettingsActivity;

import app.browser.ui.HomeView;
import app.history.ui.HistoryViewModel;
import app.proxy.ui.ProxyListFragment;

import proxymodel.ProxyViewModel;

import search.SearchTarget;

import suggestions.SuggestionAdapter;

/**
 * App-wide injector. The per-activity component from activityModuleBuilder() reuses its providers.
 */
public interface BrowserComponent
{
    public void injectThemableBrowser(ThemableBrowserActivity themablebrowseractivity);

    public void injectBookmark(BookmarkActivity bookmarkactivity);

    public void injectDownloadList(DownloadListActivity downloadlistactivity);

    public void injectBrowserApp(BrowserApp browserapp);

    public void injectSettingsGroup(SettingsGroupActivity settingsgroupactivity);

    /**
     * Takes a ProxyViewModel and injectSettingsFragment takes a HistoryViewModel, so choose by
     * parameter type, not by method name.
     */
    public void injectDialogTarget(ProxyViewModel proxyviewmodel);

    public void injectSettingsFragment(HistoryViewModel historyviewmodel);

    public void injectThemableSettings(ThemableSettingsActivity themablesettingsactivity);

    public ActivityModuleBuilder activityModuleBuilder();

    void injectHistoryTarget(SuggestionAdapter suggestionadapter);

    void injectPanelTarget(ProxyListFragment proxylistfragment);

    public void injectBackHomeObserver(BackHomeObserver backhomeobserver);

    public void injectNavigationTarget(HomeView homeview);

    public void injectSearchTarget(SearchTarget searchtarget);
}
