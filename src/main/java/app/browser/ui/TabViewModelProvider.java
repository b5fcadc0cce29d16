/*
 * Provider that builds a new TabManager on each get call from ten injected providers, taking one
 * value from each and passing them in TabManager's constructor order. Because bundleStackProvider
 * is typed BundleStackProvider, whose get creates a new BundleStack, each TabManager receives its
 * own empty stack. The two Scheduler values are told apart only by argument position, so swapping
 * schedulerProvider and ioSchedulerProvider would still compile.
 */
package app.browser.ui;

import io.reactivex.rxjava3.core.Scheduler;

import javax.inject.Provider;
import preference.PreferenceStore;
import app.result.ResultSource;
import free.proxy.browser.privatbrowser.sites.unblock.browser.tab.TabManager;

public final class TabViewModelProvider implements Provider {

    private final Provider adEventProvider;
    private final Provider adContainerHelperProvider;
    private final Provider schedulerProvider;
    private final Provider ioSchedulerProvider;
    private final Provider resultSourceProvider;
    private final Provider bundleStackProvider;
    private final Provider adUtilsProvider;
    private final Provider preferenceStoreProvider;
    private final Provider urlProvider;
    private final Provider viewModelFactoryProvider;

    public TabViewModelProvider(Provider adEventProvider, Provider adContainerHelperProvider,
                                  Provider schedulerProvider, Provider ioSchedulerProvider,
                                  Provider resultSourceProvider, BundleStackProvider bundleStackProvider,
                                  Provider adUtilsProvider, Provider preferenceStoreProvider,
                                  Provider urlProvider, Provider viewModelFactoryProvider) {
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

    /**
     * Every value is fetched again on each call, and nothing is stored between calls. Each value
     * is cast to its expected type, so a wrongly bound provider, for example a urlProvider that
     * returns a non-String, fails here with ClassCastException.
     */
    @Override
    public final Object get() {
        AdEvent adEvent = (AdEvent) adEventProvider.get();
        AdContainerHelper adContainerHelper = (AdContainerHelper) adContainerHelperProvider.get();
        Scheduler scheduler = (Scheduler) schedulerProvider.get();
        Scheduler ioScheduler = (Scheduler) ioSchedulerProvider.get();
        ResultSource resultSource = (ResultSource) resultSourceProvider.get();
        // This is a new BundleStack on every get, so tabs built by separate calls never share a
        // stack through this provider.
        BundleStack bundleStack = (BundleStack) bundleStackProvider.get();
        AdUtils adUtils = (AdUtils) adUtilsProvider.get();
        PreferenceStore preferenceStore = (PreferenceStore) preferenceStoreProvider.get();
        String url = (String) urlProvider.get();
        ViewModelFactory viewModelFactory = (ViewModelFactory) viewModelFactoryProvider.get();

        // Argument order must match TabManager's constructor: scheduler comes before ioScheduler,
        // and url comes before viewModelFactory.
        return new TabManager(adEvent, adContainerHelper, scheduler, ioScheduler,
                resultSource, bundleStack, adUtils, preferenceStore, url, viewModelFactory);
    }
}
