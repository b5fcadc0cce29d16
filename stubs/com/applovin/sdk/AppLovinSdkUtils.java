// Stand-in for com.applovin.sdk.AppLovinSdkUtils: TCF / Google additional-consent lookups (read, as
// the SDK does, from the IABTCF strings a consent form stored; null = unknown) and the ad Size type.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdkUtils {
    public static Boolean getTcfConsentStatus(int vendorId, Context context) {
        String vendors = android.preference.PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_VendorConsents", null);
        if (vendors == null || vendorId < 1 || vendors.length() < vendorId) return null;
        return vendors.charAt(vendorId - 1) == '1';
    }

    public static Boolean getAdditionalConsentStatus(int atpId, Context context) {
        String ac = android.preference.PreferenceManager.getDefaultSharedPreferences(context).getString("IABTCF_AddtlConsent", null);
        if (ac == null) return null;
        String[] parts = ac.split("~");
        if (parts.length < 2) return false;
        for (String id : parts[1].split("\\.")) {
            if (id.equals(String.valueOf(atpId))) return true;
        }
        return false;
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
