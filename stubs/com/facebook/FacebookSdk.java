// Stand-in for com.facebook.FacebookSdk (Facebook core SDK): initialised when the app says so.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static volatile boolean initialized;
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
        initialized = true;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
