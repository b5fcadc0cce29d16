/*
 * App-wide injector contract. Each inject overload fills the dependencies of one kind of target,
 * from activities and the application object to view models, an adapter and views. It also hands
 * out the builder for per-activity components, which read app-wide providers such as the image
 * loader and proxy manager from this component.
 */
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

import viewmodel.ProxyViewModel;


import app.suggestion.SuggestionAdapter;

public interface BrowserComponent
{
    public void inject(ThemableBrowserActivity themablebrowseractivity);

    public void inject(BookmarkActivity bookmarkactivity);

    public void inject(DownloadListActivity downloadlistactivity);

    public void inject(BrowserApp browserapp);

    public void inject(SettingsGroupActivity settingsgroupactivity);

    /** Overloads: the target's type picks the method (callers call inject(this)). */
    public void inject(ProxyViewModel proxyviewmodel);

    public void inject(HistoryViewModel historyviewmodel);

    public void injectTheme(ThemableSettingsActivity themablesettingsactivity);

    /**
     * Gives the builder whose setters and build produce a per-activity component bound to this
     * app-wide one.
     */
    public ActivityModuleBuilder activityModuleBuilder();

    void inject(SuggestionAdapter suggestionadapter);

    /**
     * Unlike the inject overloads, this method and injectTheme have distinct names, so callers
     * must call them by name.
     */
    void injectPanelTarget(ProxyListFragment proxylistfragment);

    public void inject(BackHomeObserver backhomeobserver);

    public void inject(HomeView homeview);

}
