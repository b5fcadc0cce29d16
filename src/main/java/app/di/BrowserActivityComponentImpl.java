package app.di;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.integrity.f0_2;

import activitywiring.ActivityHelperFactory;

import app.browser.ui.AdContainerHelper;
import app.browser.ui.BundleStackProvider;
import app.browser.ui.ScreenComponentFactory;
import app.browser.ui.ScreenFactory;
import app.browser.ui.TabViewModelProvider;
import app.browser.ui.ViewModelFactory;
import app.core.ProxyManager;
import app.dialog.BrowserDialogsFactory;
import app.factory.ServiceFactory;
import app.factory.WebDataClearerProvider;

import corewiring.CoreFactory;

import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserActivity;
import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserFragment;
import free.proxy.browser.privatbrowser.sites.unblock.dialog.BrowserDialogs;

import images.ImageLoader;

import inject.InstanceProvider;
import inject.ScopedProvider;
import inject.ScopedProvider;

import lifecyclewiring.LifecycleFactory;

import preference.PreferenceStore;

import javax.inject.Provider;

import repowiring.RepositoryFactory;

import searchui.SearchController;

import statewiring.BrowserFragmentFactory;
import statewiring.StateFactory;

import suggestions.SuggestionSource;

import tabswiring.TabsFactory;

import viewwiring.ViewFactory;

/**
 * Wires per-activity providers on top of the app-wide component. Everything is built once, in the
 * constructor.
 */
final class BrowserActivityComponentImpl implements BrowserActivityComponent
{
    private final BrowserComponentImpl component;
    private final f0_2 integrityClient;
    private InstanceProvider activityProvider;
    private CoreFactory hostsProvider;
    private InstanceProvider layoutProvider;
    private InstanceProvider linearLayoutProvider;
    private Provider tabManagerProvider;
    private TabsFactory tabManagerFactory;
    private Provider urlHandlerProvider;
    private Provider historyProvider;
    private Provider downloadProvider;
    private Provider bookmarkProvider;
    private CoreFactory screenProvider;
    private Provider pageProvider;
    private ModuleBindingFactory menuProvider;
    private ModuleFactory sessionProvider;
    private ModuleFactory clipboardProvider;
    private AdBlockerProvider adBlockerProvider;
    private ModuleFactory fileProvider;
    private CoreFactory urlProvider;
    private InstanceProvider screenFactoryProvider;
    private StateFactory stateProvider;
    private TabsFactory presenterProvider;
    private InstanceProvider intentProvider;
    private ModuleBindingFactory intentActionProvider;
    private InstanceProvider viewModelFactoryProvider;
    private TabViewModelProvider tabViewModelProvider;
    private StateFactory webStateProvider;
    private Provider screenComponentProvider;
    private ModuleFactory navProvider;
    private LifecycleFactory lifecycleProvider;
    private AdBlockerProvider adBlockerHolder;
    private ModuleBindingFactory tabLoaderProvider;
    private Provider browserFragmentProvider;
    private InstanceProvider flagProvider;
    private ModuleBindingFactory dialogProvider;
    private ServiceFactory serviceFactory;
    private StateFactory dataStateProvider;
    private CoreFactory dataClearerProvider;
    private Provider dialogsProvider;
    private StateFactory bridgeProvider;

    /**
     * Each provider is passed by value into the factories that use it. It must therefore be
     * assigned before those factories are built, or they receive null. For example, flagProvider
     * is set before hostsProvider, and tabLoaderProvider before browserFragmentProvider.
     */
    BrowserActivityComponentImpl(BrowserComponentImpl component, f0_2 integrityclient, FragmentActivity fragmentactivity, FrameLayout framelayout, LinearLayout linearlayout, View view, Intent intent, 
            Boolean boolean1)
    {
        this.component = component;
        integrityClient = integrityclient;
        // The activity, flag, layouts and intent are wrapped as instance providers so the
        // factories can take them like any other provider.
        activityProvider = InstanceProvider.of(fragmentactivity);
        flagProvider = InstanceProvider.of(boolean1);
        // Within this constructor, each factory class uses each trailing integer only once. Keep
        // every number paired with its arguments when moving lines.
        hostsProvider = new CoreFactory(activityProvider, component.browserStateProvider, component.preferenceStoreProvider, flagProvider, 4);
        layoutProvider = InstanceProvider.of(framelayout);
        linearLayoutProvider = InstanceProvider.of(linearlayout);
        // tabManagerProvider feeds tabViewModelProvider and is also the source of
        // adContainerHelper when a BrowserActivity is injected.
        tabManagerProvider = ScopedProvider.wrap(new CoreFactory(layoutProvider, new ViewFactory(activityProvider, layoutProvider, linearLayoutProvider, InstanceProvider.of(view), component.preferenceStoreProvider, component.themeProvider, 1), new ActivityHelperFactory(activityProvider), flagProvider, 2));
        // This single tabManagerFactory is shared by urlHandlerProvider and
        // browserFragmentProvider.
        tabManagerFactory = new TabsFactory(component.applicationProvider, component.tabStoreProvider, component.downloaderProvider, component.historyStoreProvider, component.backgroundSchedulerProvider, component.tabServiceProvider, component.lifecycleFactory, 2);
        urlHandlerProvider = ScopedProvider.wrap(new RepositoryFactory(tabManagerFactory, component.backgroundSchedulerProvider, component.mainSchedulerProvider, 2));
        historyProvider = ScopedProvider.wrap(new RepositoryFactory(new CoreFactory(component.applicationProvider, component.suggestionSourceProvider, component.historyServiceProvider, component.lifecycleFactory, 7), component.backgroundSchedulerProvider, component.mainSchedulerProvider, 6));
        // Needs historyProvider and urlHandlerProvider to be assigned first.
        downloadProvider = ScopedProvider.wrap(new RepositoryFactory(component.preferenceStoreProvider, historyProvider, urlHandlerProvider, 5));
        bookmarkProvider = ScopedProvider.wrap(new RepositoryFactory(new StateFactory(component.applicationProvider, component.preferenceStoreProvider, component.webSettingsProvider, component.bookmarkServiceProvider, component.lifecycleFactory, 5), component.backgroundSchedulerProvider, component.mainSchedulerProvider, 3));
        screenProvider = new CoreFactory(component.bookmarkServiceProvider, component.applicationProvider, component.bookmarkStoreProvider, component.lifecycleFactory, 6);
        // screenProvider is built first because browserFragmentProvider takes it as well.
        pageProvider = ScopedProvider.wrap(new RepositoryFactory(screenProvider, component.backgroundSchedulerProvider, component.mainSchedulerProvider, 4));
        // Needs urlHandlerProvider, downloadProvider, bookmarkProvider and pageProvider to be
        // assigned first.
        menuProvider = new ModuleBindingFactory(integrityclient, flagProvider, new ViewFactory(component.applicationProvider, urlHandlerProvider, downloadProvider, bookmarkProvider, pageProvider, component.backgroundSchedulerProvider, 0), 0);
        sessionProvider = new ModuleFactory(integrityclient, component.applicationProvider, 0);
        clipboardProvider = new ModuleFactory(integrityclient, activityProvider, 1);
        adBlockerProvider = new AdBlockerProvider(integrityclient, component.preferenceStoreProvider, component.adBlockListProvider, component.adBlockRulesProvider, 0);
        fileProvider = new ModuleFactory(integrityclient, activityProvider, 2);
        urlProvider = new CoreFactory(activityProvider, component.browserStateProvider, fileProvider, flagProvider, 3);
        screenFactoryProvider = ScreenComponentFactory.provide(new ScreenFactory(adBlockerProvider, component.proxyStateProvider, urlProvider, component.preferenceStoreProvider, component.searchEngineProvider, component.screenServiceProvider, component.browserStateProvider, component.proxyManagerProvider, component.networkStateProvider, component.applicationProvider, flagProvider));
        stateProvider = new StateFactory(activityProvider, component.downloaderProvider, component.backgroundSchedulerProvider, component.preferenceStoreProvider, component.downloadStoreProvider, 4);
        // Needs hostsProvider, sessionProvider, clipboardProvider, screenFactoryProvider and
        // stateProvider to be assigned first.
        presenterProvider = new TabsFactory(hostsProvider, component.preferenceStoreProvider, sessionProvider, component.navigationProvider, clipboardProvider, screenFactoryProvider, stateProvider, 1);
        intentProvider = InstanceProvider.of(intent);
        intentActionProvider = new ModuleBindingFactory(integrityclient, intentProvider, new LifecycleFactory(component.suggestionSourceProvider, 5), 2);
        viewModelFactoryProvider = ViewModelFactory.provide(new com.google.ads.mediation.inmobi.k_2(activityProvider, downloadProvider));
        // Collects hostsProvider, tabManagerProvider, menuProvider, presenterProvider,
        // intentActionProvider and viewModelFactoryProvider, so it has to come after all of them.
        tabViewModelProvider = new TabViewModelProvider(hostsProvider, tabManagerProvider, component.backgroundSchedulerProvider, component.mainSchedulerProvider, menuProvider, BundleStackProvider.getInstance(), presenterProvider, component.preferenceStoreProvider, intentActionProvider, viewModelFactoryProvider);
        webStateProvider = new StateFactory(component.webStorageProvider, component.preferenceStoreProvider, component.browserStateProvider, component.webSettingsProvider, component.historyStoreProvider, 2);
        serviceFactory = new ServiceFactory(component.browserStateProvider, activityProvider, 0);
        dataStateProvider = new StateFactory(component.preferenceStoreProvider, component.browserStateProvider, component.bookmarkStoreProvider, component.historyStoreProvider, activityProvider, 1);
        // Combines serviceFactory and dataStateProvider, so those two are built just before it.
        dataClearerProvider = new CoreFactory(WebDataClearerProvider.getInstance(), serviceFactory, dataStateProvider, activityProvider, 1);
        // Needs webStateProvider and dataClearerProvider to be assigned first.
        bridgeProvider = new StateFactory(activityProvider, component.bridgeServiceProvider, component.browserStateProvider, webStateProvider, dataClearerProvider, 0);
        dialogProvider = new ModuleBindingFactory(integrityclient, flagProvider, new ServiceFactory(component.bookmarkStoreProvider, component.historyStoreProvider, 1), 1);
        screenComponentProvider = ScopedProvider.wrap(new ServiceFactory(component.preferenceStoreProvider, component.applicationProvider, 3));
        navProvider = new ModuleFactory(integrityclient, component.preferenceStoreProvider, 3);
        lifecycleProvider = new LifecycleFactory(component.preferenceStoreProvider, 1);
        // Takes lifecycleProvider, which is assigned on the line above.
        adBlockerHolder = new AdBlockerProvider(integrityclient, flagProvider, lifecycleProvider, new LifecycleFactory(component.preferenceStoreProvider, 2), 1);
        tabLoaderProvider = new ModuleBindingFactory(integrityclient, flagProvider, new LifecycleFactory(new ServiceFactory(activityProvider, component.dialogServiceProvider, 2), 3), 3);
        // Built last among its inputs because it takes about twenty of the providers above.
        browserFragmentProvider = ScopedProvider.wrap(new BrowserFragmentFactory(tabViewModelProvider, bridgeProvider, component.tabStoreProvider, component.webSettingsProvider, component.bookmarkStoreProvider, component.backgroundSchedulerProvider, component.mainSchedulerProvider, component.historyStoreProvider, dialogProvider, tabManagerFactory, downloadProvider, pageProvider, bookmarkProvider, screenComponentProvider, component.suggestionSourceProvider, navProvider, screenProvider, component.proxyStateProvider, adBlockerHolder, tabLoaderProvider, flagProvider));
        dialogsProvider = ScopedProvider.wrap(BrowserDialogsFactory.getInstance());
    }

    @Override
    public final void injectBrowserActivity(BrowserActivity browseractivity)
    {
        // preferenceStoreProvider is read twice in this method, here and again for
        // preferenceHelper.
        browseractivity.preferenceStore = (PreferenceStore)component.preferenceStoreProvider.get();
        browseractivity.imageLoader = (ImageLoader)component.imageLoaderProvider.get();
        // These get new f0_2 instances on every injection and do not share integrityClient.
        browseractivity.integrityHelper = new f0_2(7);
        browseractivity.integrityReporter = new f0_2(8);
        browseractivity.activityHelper = BrowserComponentImpl.createActivityHelper(component);
        browseractivity.browserFragment = (BrowserFragment)browserFragmentProvider.get();
        browseractivity.adContainerHelper = (AdContainerHelper)tabManagerProvider.get();
        browseractivity.searchController = new SearchController((SuggestionSource)component.suggestionSourceProvider.get());
        browseractivity.browserDialogs = (BrowserDialogs)dialogsProvider.get();
        // Unlike the two fields above, this one is built from the component's shared
        // integrityClient.
        browseractivity.preferenceHelper = ModuleFactory.provide(integrityClient, (PreferenceStore)component.preferenceStoreProvider.get());
        browseractivity.proxyManager = (ProxyManager)component.proxyManagerProvider.get();
    }
}
