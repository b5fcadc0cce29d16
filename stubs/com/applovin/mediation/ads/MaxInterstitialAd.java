// Stand-in for com.applovin.mediation.ads.MaxInterstitialAd (see FullscreenStandIn).
package com.applovin.mediation.ads;

import android.app.Activity;

import java.lang.ref.WeakReference;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd extends FullscreenStandIn {
    /** The SDK's reference to the activity to show over (the app sets it by reflection). */
    private WeakReference<Activity> aYw;

    public MaxInterstitialAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        super(adUnitId, sdk, activity, MaxAdFormat.INTERSTITIAL);
    }

    @Override
    Activity currentActivity() {
        Activity bound = aYw != null ? aYw.get() : null;
        return bound != null ? bound : super.currentActivity();
    }
}
