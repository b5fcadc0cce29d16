// Stand-in for the Adjust SDK (com.adjust.sdk.AdjustConfig).
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";

    final Context context;
    final String appToken;
    final String environment;
    LogLevel logLevel = LogLevel.INFO;
    OnAttributionChangedListener listener;

    /**
     * Ignores allowSuppressLogLevel and skips the real SDK's token and environment checks.
     */
    public AdjustConfig(Context context, String appToken, String environment, boolean allowSuppressLogLevel) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel level) { logLevel = level; }

    public void setOnAttributionChangedListener(OnAttributionChangedListener l) { listener = l; }
}
