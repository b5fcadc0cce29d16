// Stand-in for com.applovin.sdk.AppLovinSdkSettings: keeps the values set.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkSettings {
    private boolean muted;
    private boolean locationCollectionEnabled;
    private boolean verboseLogging;

    public AppLovinSdkSettings(Context context) {
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setLocationCollectionEnabled(boolean enabled) {
        this.locationCollectionEnabled = enabled;
    }

    /**
     * Stored but not readable in this stub; the real settings expose isVerboseLoggingEnabled.
     */
    public void setVerboseLogging(boolean verbose) {
        this.verboseLogging = verbose;
    }
}
