// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (see FullScreenStandIn).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenStandIn;

public class InterstitialAd extends FullScreenStandIn {
    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Ignores the request, unlike the SDK, which sends it.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        deliver(context, new InterstitialAd(adUnitId), callback::onAdLoaded, callback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        showInternal(activity, null);
    }
}
