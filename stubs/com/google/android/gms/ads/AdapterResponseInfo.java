// Stand-in for com.google.android.gms.ads.AdapterResponseInfo.
package com.google.android.gms.ads;

/**
 * Returns fixed values, whereas the real one describes the ad served.
 */
public class AdapterResponseInfo {
    public String getAdapterClassName() {
        return "com.google.ads.mediation.admob.AdMobAdapter";
    }

    public String getAdSourceName() {
        return "AdMob Network";
    }

    public String getAdSourceId() {
        return "5450213213286189855";
    }

    public String getAdSourceInstanceName() {
        return "AdMob (default)";
    }

    public String getAdSourceInstanceId() {
        return "0";
    }
}
