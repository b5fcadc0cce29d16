/*
 * Eleven providers are fixed at construction, and create pulls one value from each on every call,
 * then joins them with the caller's LinkedHashMap in a new AdComponentProvider. Nothing is cached
 * here, so each create gets whatever the providers return at that moment, whether new or shared
 * objects. ScreenFactory wraps an instance and forwards its own create calls to this one.
 */
package app.browser.ui;

import android.app.Application;

import java.util.LinkedHashMap;

import app.ads.AdCache;
import app.config.ConfigStore;
import inject.InstanceProvider;
import app.model2.AdConfig;
import app.module.ConfigStoreProvider;
import preference.PreferenceStore;
import javax.inject.Provider;
import app.core.ProxyManager;
import app.request.RequestSource;
import app.log.SettingsRepository;
import app.tracking.AdTracker;

/**
 * Builds an AdComponentProvider from the injected providers and the given map.
 */
public final class ScreenComponentFactory {

    private final Provider adConfigProvider;
    private final Provider adTrackerProvider;
    private final Provider urlHandlerProvider;
    private final Provider preferenceStoreProvider;
    private final Provider requestSourceProvider;
    private final Provider configProvider;
    private final Provider settingsRepositoryProvider;
    private final Provider proxyManagerProvider;
    private final Provider adCacheProvider;
    private final Provider applicationProvider;
    private final Provider flagProvider;

    /**
     * configProvider and applicationProvider are declared as ConfigStoreProvider and Factory, but
     * they are stored in Provider fields and used only through get, so both types must be
     * assignable to Provider.
     */
    public ScreenComponentFactory(Provider adConfigProvider,
                                   Provider adTrackerProvider,
                                   Provider urlHandlerProvider,
                                   Provider preferenceStoreProvider,
                                   Provider requestSourceProvider,
                                   ConfigStoreProvider configProvider,
                                   Provider settingsRepositoryProvider,
                                   Provider proxyManagerProvider,
                                   Provider adCacheProvider,
                                   Factory applicationProvider,
                                   Provider flagProvider) {

        this.adConfigProvider = adConfigProvider;
        this.adTrackerProvider = adTrackerProvider;
        this.urlHandlerProvider = urlHandlerProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.requestSourceProvider = requestSourceProvider;
        this.configProvider = configProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.proxyManagerProvider = proxyManagerProvider;
        this.adCacheProvider = adCacheProvider;
        this.applicationProvider = applicationProvider;
        this.flagProvider = flagProvider;
    }

    /**
     * Values are fetched in constructor order and cast to their expected types, so a provider
     * bound to the wrong type fails here with ClassCastException rather than at construction.
     */
    public final AdComponentProvider create(LinkedHashMap map) {
        AdConfig adConfig = (AdConfig) adConfigProvider.get();
        AdTracker adTracker = (AdTracker) adTrackerProvider.get();
        ExternalUrlHandler urlHandler = (ExternalUrlHandler) urlHandlerProvider.get();
        PreferenceStore preferenceStore = (PreferenceStore) preferenceStoreProvider.get();
        RequestSource requestSource = (RequestSource) requestSourceProvider.get();
        ConfigStore configStore = (ConfigStore) configProvider.get();
        SettingsRepository settingsRepository = (SettingsRepository) settingsRepositoryProvider.get();
        ProxyManager proxyManager = (ProxyManager) proxyManagerProvider.get();
        AdCache adCache = (AdCache) adCacheProvider.get();
        Application application = (Application) applicationProvider.get();
        // The Boolean is unboxed, so a null from flagProvider throws NullPointerException.
        boolean flag = (Boolean) flagProvider.get();

        // The map goes in fourth, between urlHandler and preferenceStore, not in field order, so
        // this call must stay in step with AdComponentProvider's constructor parameters.
        return new AdComponentProvider(adConfig, adTracker, urlHandler,
                map, preferenceStore, requestSource, configStore,
                settingsRepository, proxyManager, adCache, application, flag);
    }
}
