// Stand-in for com.inmobi.sdk.InMobiSdk (keeps the GDPR consent object).
package com.inmobi.sdk;

import org.json.JSONObject;

public class InMobiSdk {
    private static JSONObject gdprConsent;

    public static void updateGDPRConsent(JSONObject consent) {
        gdprConsent = consent;
    }
}
