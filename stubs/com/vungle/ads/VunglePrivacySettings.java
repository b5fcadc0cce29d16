// Stand-in for com.vungle.ads.VunglePrivacySettings (keeps the GDPR status).
package com.vungle.ads;

public class VunglePrivacySettings {
    private static boolean gdprOptIn;
    private static String consentMessageVersion;

    public static void setGDPRStatus(boolean optIn, String messageVersion) {
        gdprOptIn = optIn;
        consentMessageVersion = messageVersion;
    }
}
