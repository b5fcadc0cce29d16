/*
 * A single Provider class that covers seven object kinds. selector picks which constructor to
 * call, and dependencyA and dependencyB supply that constructor's arguments. Each get() resolves
 * both providers, casts their results to the types the chosen case expects, and builds a new
 * object, so nothing is cached between calls. Cases 0 to 5 are explicit; every other selector
 * value, negative ones included, builds a ShortcutViewHolder.
 */
package app.factory;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.SharedPreferences;

import io.reactivex.rxjava3.core.Scheduler;

import core.ShortcutViewHolder;

import app.log.SettingsRepository;

import request.RequestSource;

import analytics.EventLogger;

import scheduling.SchedulingRepository;

import storage.AppStorage;

import notification.NotificationHelper;

import launcher.AppLauncher;

import javax.inject.Provider;

import preference.DataSourceFactory;

import preference.PreferenceStore;

import app.ads.AdCache;


public final class ServiceFactory implements Provider {
    /**
     * Fixed at construction, so one factory instance always builds the same kind of object.
     */
    public final int selector;
    private final Provider dependencyA;
    private final Provider dependencyB;

    /**
     * The pair of providers must match the selector's case. A provider that returns the wrong type
     * makes get() throw ClassCastException.
     */
    public ServiceFactory(Provider dependencyA, Provider dependencyB, int selector) {
        this.selector = selector;
        this.dependencyA = dependencyA;
        this.dependencyB = dependencyB;
    }

    // Builds the object chosen by the selector from the two injected dependencies.
    @Override
    public final Object get() {
        Provider dependencyA = this.dependencyA;
        Provider dependencyB = this.dependencyB;
        switch (this.selector) {
            // In every case dependencyA is resolved before dependencyB, which matters if either
            // provider has side effects.
            case 0:
                SettingsRepository settingsRepository = (SettingsRepository) dependencyA.get();
                Activity activity = (Activity) dependencyB.get();
                return new ActivityPresenter(settingsRepository, activity);
            case 1:
                RequestSource requestSource = (RequestSource) dependencyA.get();
                Scheduler scheduler = (Scheduler) dependencyB.get();
                return new SchedulingRepository(requestSource, scheduler);
            case 2:
                Activity activity2 = (Activity) dependencyA.get();
                NotificationManager notificationManager = (NotificationManager) dependencyB.get();
                return new NotificationHelper(activity2, notificationManager);
            case 3:
                PreferenceStore preferenceStore = (PreferenceStore) dependencyA.get();
                Application application = (Application) dependencyB.get();
                return new AppLauncher(preferenceStore, application);
            case 4:
                Application application2 = (Application) dependencyA.get();
                SettingsRepository settingsRepository2 = (SettingsRepository) dependencyB.get();
                return new AppStorage(application2, settingsRepository2);
            case 5:
                SharedPreferences sharedPreferences = (SharedPreferences) dependencyA.get();
                EventLogger analyticsTracker = (EventLogger) dependencyB.get();
                return new PreferenceStore(sharedPreferences, analyticsTracker);
            // The default case resolves dependencyA as a DataSourceFactory too, so that provider
            // must still return that type, although only adCache is passed to the constructor.
            default:
                DataSourceFactory dataSourceFactory = (DataSourceFactory) dependencyA.get();
                AdCache adCache = (AdCache) dependencyB.get();
                return new ShortcutViewHolder(adCache);
        }
    }
}
