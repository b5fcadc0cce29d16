// Stand-in for com.applovin.mediation.ads.MaxRewardedAd (one instance per ad unit; see
// FullscreenStandIn). The app calls updateActivity statically: it sets the activity of every instance.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends FullscreenStandIn {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private MaxRewardedAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        super(adUnitId, sdk, activity, MaxAdFormat.REWARDED);
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, AppLovinSdk sdk, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId, sdk, activity);
            INSTANCES.put(adUnitId, ad);
        } else if (activity != null) {
            ad.activity = activity;
        }
        return ad;
    }

    public static synchronized void updateActivity(Activity activity) {
        for (MaxRewardedAd ad : INSTANCES.values()) {
            ad.activity = activity;
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        synchronized (MaxRewardedAd.class) {
            INSTANCES.remove(adUnitId);
        }
    }
}
