// Stand-in for com.google.ads.mediation.adcolony.AdColonyMediationAdapter (the AdColony mediation
// adapter's shared app options).
package com.google.ads.mediation.adcolony;

import com.adcolony.sdk.AdColonyAppOptions;

public class AdColonyMediationAdapter {
    private static final AdColonyAppOptions OPTIONS = new AdColonyAppOptions();

    public static AdColonyAppOptions getAppOptions() {
        return OPTIONS;
    }
}
