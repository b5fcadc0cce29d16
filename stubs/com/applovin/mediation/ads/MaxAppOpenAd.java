// Stand-in for com.applovin.mediation.ads.MaxAppOpenAd (see FullscreenStandIn).
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdk;

public class MaxAppOpenAd extends FullscreenStandIn {
    public MaxAppOpenAd(String adUnitId, AppLovinSdk sdk) {
        super(adUnitId, sdk, null, MaxAdFormat.APP_OPEN);
    }
}
