// Stand-in for com.google.android.gms.ads.ResponseInfo (the placeholder ad comes from AdMob itself).
package com.google.android.gms.ads;

import java.util.UUID;

public class ResponseInfo {
    private final String responseId = UUID.randomUUID().toString();
    private final AdapterResponseInfo loaded = new AdapterResponseInfo();

    public String getResponseId() {
        return responseId;
    }

    /**
     * Fixed here; the SDK names the adapter that served the ad.
     */
    public String getMediationAdapterClassName() {
        return "com.google.ads.mediation.admob.AdMobAdapter";
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return loaded;
    }
}
