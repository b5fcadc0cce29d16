// Stand-in for com.google.android.gms.ads.MobileAds: initialisation completes at once (every adapter
// READY) and calls back on the main thread. failLoads (set by a test) makes every load fail (no fill).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;
import java.util.Map;

public class MobileAds {
    /** A test sets this to make every load of the stand-in ads fail (no fill). */
    public static volatile boolean failLoads = false;

    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    static Context appContext;

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            Map<String, AdapterStatus> map = new HashMap<>();
            map.put("com.google.android.gms.ads.MobileAds", new AdapterStatus(AdapterStatus.State.READY, "ready"));
            if (listener != null) listener.onInitializationComplete(new InitializationStatus(map));
        });
    }

    /** Stand-in helper: the error a failing load reports. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    /** Stand-in helper: the placeholder revenue reported on impression (1000 micros USD, estimated). */
    public static AdValue placeholderValue() {
        return new AdValue(1, "USD", 1000L);
    }
}
