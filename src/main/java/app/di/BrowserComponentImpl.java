/*
 * The constructor builds each provider field, wrapping all but two in ScopedProvider, and each
 * inject method reads from them into the target's fields. The providers are typed
 * Provider<Object>, so every use casts, and a wrong type fails with ClassCastException only when
 * that target is injected. Providers chain: the proxy manager reads the AdCache provider, AdCache
 * reads the two API providers, and the search engine provider reads the preference store provider.
 * activityModuleBuilder passes this component, whose provider fields are package-private, to the
 * activity-level builder.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import javax.inject.Provider;

import analytics.EventLogger;
import app.ads.AdCache;
import app.browser.ui.HomeView;
import app.core.ProxyManager;
import app.history.ui.HistoryViewModel;
import app.image.ImageLoader;
import app.log.Logger;
import app.prefs.PrefsProvider;
import app.proxy.ProxyInitializer;
import app.proxy.ui.ProxyListFragment;
import app.shortcut.ShortcutStore;
import app.suggestion.SuggestionAdapter;
import appmodule.AppModule;
import bookmark.BookmarkDatabase;
import database.HistoryDatabase;
import engine.SearchEngineProvider;
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp;
import free.proxy.browser.privatbrowser.sites.unblock.ThemableBrowserActivity;
import free.proxy.browser.privatbrowser.sites.unblock.bookmark.BookmarkActivity;
import free.proxy.browser.privatbrowser.sites.unblock.data.BrowserApi;
import free.proxy.browser.privatbrowser.sites.unblock.data.ProxyApi;
import free.proxy.browser.privatbrowser.sites.unblock.download.DownloadListActivity;
import free.proxy.browser.privatbrowser.sites.unblock.recall.ads.inner.BackHomeObserver;
import free.proxy.browser.privatbrowser.sites.unblock.settings.activity.SettingsGroupActivity;
import free.proxy.browser.privatbrowser.sites.unblock.settings.activity.ThemableSettingsActivity;
import inject.InstanceProvider;
import inject.ScopedProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import preference.PreferenceStore;
import viewmodel.ProxyViewModel;

/**
 * The app-wide component: one instance of each app-level dependency (settings, databases,
 * schedulers, API clients, proxy manager, image loader), handed to the inject targets and, through
 * its provider fields, to the per-activity component.
 */
final class BrowserComponentImpl implements BrowserComponent {
    final Provider<Application> applicationProvider;
    final Provider<AppModule> appModuleProvider;
    final Provider<Object> preferenceStoreProvider;
    final Provider<Object> mainSchedulerProvider;
    final Provider<Object> backgroundSchedulerProvider;
    final Provider<Object> databaseSchedulerProvider;
    final Provider<Object> bookmarkStoreProvider;
    final Provider<Object> historyStoreProvider;
    final Provider<Object> imageLoaderProvider;
    final Provider<Object> proxyRepositoryProvider;
    final Provider<Object> proxyManagerProvider;
    final Provider<Object> searchEngineProvider;
    final Provider<Object> loggerProvider;
    private final BrowserModule module;

    BrowserComponentImpl(BrowserModule module, Application application, AppModule appModule) {
        this.module = module;
        // The application and app module are given rather than built. Every other provider below
        // is built from them or from one another.
        applicationProvider = InstanceProvider.of(application);
        appModuleProvider = InstanceProvider.of(appModule);
        preferenceStoreProvider = ScopedProvider.wrap(() -> new PreferenceStore(
                PrefsProvider.getInstance(application).getPreferences("settings"), EventLogger.get(application)));
        mainSchedulerProvider = ScopedProvider.wrap(AndroidSchedulers::mainThread);
        // With an unbounded queue, the pool grows past its core size only when a task can't be
        // queued, which doesn't happen here. With a core size of 0 it starts a worker whenever
        // none is running, so background tasks run one at a time, and that worker ends after 60 s
        // idle.
        backgroundSchedulerProvider = ScopedProvider.wrap(() -> Schedulers.from(
                new ThreadPoolExecutor(0, 4, 60L, TimeUnit.SECONDS, new LinkedBlockingDeque<>())));
        // The database work runs on one thread, in submission order.
        databaseSchedulerProvider = ScopedProvider.wrap(() -> Schedulers.from(Executors.newSingleThreadExecutor()));
        bookmarkStoreProvider = ScopedProvider.wrap(() -> new BookmarkDatabase(application));
        historyStoreProvider = ScopedProvider.wrap(() -> new HistoryDatabase(application));
        imageLoaderProvider = ScopedProvider.wrap(() -> new ImageLoader(application));
        // The two API providers differ only in the last argument. AdCache below casts the mode-0
        // result to BrowserApi and the mode-1 result to ProxyApi.
        Provider<Object> browserApi = ScopedProvider.wrap(new ApiServiceProvider(module, applicationProvider, appModuleProvider, 0));
        Provider<Object> proxyApi = ScopedProvider.wrap(new ApiServiceProvider(module, applicationProvider, appModuleProvider, 1));
        // These lambdas read provider fields assigned on earlier lines. A blank final field read
        // in a lambda must be definitely assigned before it, so these lines must stay after their
        // inputs.
        proxyRepositoryProvider = ScopedProvider.wrap(() -> new AdCache((BrowserApi) browserApi.get(), (ProxyApi) proxyApi.get()));
        proxyManagerProvider = ScopedProvider.wrap(() -> new ProxyManager((AdCache) proxyRepositoryProvider.get()));
        searchEngineProvider = ScopedProvider.wrap(() -> new SearchEngineProvider((PreferenceStore) preferenceStoreProvider.get()));
        // Build type 1 gets Logger(0), and any other build type gets Logger(1).
        loggerProvider = ScopedProvider.wrap(() -> appModule.getBuildType() == 1 ? new Logger(0) : new Logger(1));
    }

    @Override
    public void inject(BrowserApp app) {
        // Every field here comes from a provider except proxyAdapter. Each call builds a new
        // ProxyInitializer over the proxy manager, the AdCache and the application.
        app.bookmarkModel = (BookmarkDatabase) bookmarkStoreProvider.get();
        app.databaseScheduler = (Scheduler) databaseSchedulerProvider.get();
        app.injectedHelper = (Logger) loggerProvider.get();
        app.buildInfo = appModuleProvider.get();
        app.proxyUtils = (ProxyManager) proxyManagerProvider.get();
        app.proxyAdapter = new ProxyInitializer((ProxyManager) proxyManagerProvider.get(),
                (AdCache) proxyRepositoryProvider.get(), applicationProvider.get());
    }

    @Override
    public void inject(ThemableBrowserActivity activity) {
        activity.userPreferences = (PreferenceStore) preferenceStoreProvider.get();
    }

    @Override
    public void inject(BookmarkActivity activity) {
        activity.imageLoader = (ImageLoader) imageLoaderProvider.get();
        activity.bookmarkRepository = (BookmarkDatabase) bookmarkStoreProvider.get();
    }

    /** The downloads screen takes the system DownloadManager itself. */
    @Override
    public void inject(DownloadListActivity activity) {
    }

    @Override
    public void inject(SettingsGroupActivity activity) {
        activity.userPreferences = (PreferenceStore) preferenceStoreProvider.get();
        activity.searchEngineProvider = (SearchEngineProvider) searchEngineProvider.get();
    }

    @Override
    public void inject(ProxyViewModel viewModel) {
        viewModel.proxyRepo = (AdCache) proxyRepositoryProvider.get();
    }

    @Override
    public void inject(HistoryViewModel viewModel) {
        viewModel.historyEntries = (HistoryDatabase) historyStoreProvider.get();
        // The scheduler comes from the same provider as BrowserApp.databaseScheduler.
        viewModel.databaseScheduler = (Scheduler) databaseSchedulerProvider.get();
        viewModel.imageLoader = (ImageLoader) imageLoaderProvider.get();
    }

    @Override
    public void injectTheme(ThemableSettingsActivity activity) {
        activity.userPreferences = (PreferenceStore) preferenceStoreProvider.get();
    }

    @Override
    public ActivityModuleBuilder activityModuleBuilder() {
        return new ActivityModuleBuilderImpl(this);
    }

    /** The suggestion adapter has no injected fields. */
    @Override
    public void inject(SuggestionAdapter adapter) {
    }

    @Override
    public void injectPanelTarget(ProxyListFragment fragment) {
        fragment.mProxyUtils = (ProxyManager) proxyManagerProvider.get();
    }

    @Override
    public void inject(BackHomeObserver observer) {
        // This observer reads history through the same provider as the history view model.
        observer.historyEntries = (HistoryDatabase) historyStoreProvider.get();
    }

    @Override
    public void inject(HomeView view) {
        Application app = applicationProvider.get();
        // The input method manager is looked up from the application on each injection rather than
        // through a provider.
        view.inputMethodManager = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each injected view gets a new ShortcutStore, unlike the provider-backed fields.
        view.shortcutStore = new ShortcutStore();
        view.imageLoader = (ImageLoader) imageLoaderProvider.get();
        view.proxyUtils = (ProxyManager) proxyManagerProvider.get();
        view.proxyRepo = (AdCache) proxyRepositoryProvider.get();
    }
}
