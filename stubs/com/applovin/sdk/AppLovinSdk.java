// Stand-in for the AppLovin SDK entry point (com.applovin.sdk.AppLovinSdk): initialisation completes
// at once and calls back on the main thread. failLoads (set by a test) makes every MAX load fail.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    /** A test sets this to make every load of the stand-in MAX ads fail (no fill). */
    public static volatile boolean failLoads = false;

    private static AppLovinSdk instance;
    private final AppLovinSdkSettings settings;
    private final Context context;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk(AppLovinSdkSettings settings, Context context) {
        this.settings = settings;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        if (instance == null) {
            instance = new AppLovinSdk(settings, context);
        }
        return instance;
    }

    public void setMediationProvider(String provider) {
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onSdkInitialized(new AppLovinSdkConfiguration());
        });
    }

    /** Stand-in helper: the context the SDK was created with. */
    public Context getContext() {
        return context;
    }
}
