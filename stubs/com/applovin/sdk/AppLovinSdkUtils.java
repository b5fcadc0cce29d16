// Stand-in for com.applovin.sdk.AppLovinSdkUtils: TCF / Google additional-consent lookups (none stored
// here, so null = unknown) and the ad Size type.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkUtils {
    public static Boolean getTcfConsentStatus(int vendorId, Context context) {
        return null;
    }

    public static Boolean getAdditionalConsentStatus(int atpId, Context context) {
        return null;
    }

    public static class Size {
        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
