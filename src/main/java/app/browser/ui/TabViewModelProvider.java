package app.browser.ui;

import io.reactivex.rxjava3.core.Scheduler;

import app.inject.Supplier;
import preference.PreferenceStore;
import app.provider.Provider2;
import app.result.ResultSource;
import free.proxy.browser.privatbrowser.sites.unblock.browser.tab.TabManager;

/**
 * Builds a new TabManager on every get call from dependencies fetched at that moment.
 */
public final class TabViewModelProvider implements Supplier {

    private final Provider2 adEventProvider;
    private final Provider2 adContainerHelperProvider;
    private final Provider2 schedulerProvider;
    private final Provider2 ioSchedulerProvider;
    private final Provider2 resultSourceProvider;
    private final Provider2 bundleStackProvider;
    private final Provider2 adUtilsProvider;
    private final Provider2 preferenceStoreProvider;
    private final Provider2 urlProvider;
    private final Provider2 viewModelFactoryProvider;

    /**
     * bundleStackProvider is a BundleStackProvider, whose get always returns a new BundleStack, so
     * no two TabManagers share a stack.
     */
    public TabViewModelProvider(Provider2 adEventProvider, Provider2 adContainerHelperProvider,
                                  Provider2 schedulerProvider, Provider2 ioSchedulerProvider,
                                  Provider2 resultSourceProvider, BundleStackProvider bundleStackProvider,
                                  Provider2 adUtilsProvider, Provider2 preferenceStoreProvider,
                                  Provider2 urlProvider, Provider2 viewModelFactoryProvider) {
        this.adEventProvider = adEventProvider;
        this.adContainerHelperProvider = adContainerHelperProvider;
        this.schedulerProvider = schedulerProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.resultSourceProvider = resultSourceProvider;
        this.bundleStackProvider = bundleStackProvider;
        this.adUtilsProvider = adUtilsProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.urlProvider = urlProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public final Object get() {
        AdEvent adEvent = (AdEvent) adEventProvider.get();
        AdContainerHelper adContainerHelper = (AdContainerHelper) adContainerHelperProvider.get();
        Scheduler scheduler = (Scheduler) schedulerProvider.get();
        Scheduler ioScheduler = (Scheduler) ioSchedulerProvider.get();
        ResultSource resultSource = (ResultSource) resultSourceProvider.get();
        BundleStack bundleStack = (BundleStack) bundleStackProvider.get();
        AdUtils adUtils = (AdUtils) adUtilsProvider.get();
        PreferenceStore preferenceStore = (PreferenceStore) preferenceStoreProvider.get();
        String url = (String) urlProvider.get();
        ViewModelFactory viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();

        return new TabManager(adEvent, adContainerHelper, scheduler, ioScheduler,
                resultSource, bundleStack, adUtils, preferenceStore, url, viewModelFactory);
    }
}
