// Stand-in for com.google.android.gms.ads.appopen.AppOpenAd (see FullScreenStandIn).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenStandIn;

public class AppOpenAd extends FullScreenStandIn {
    private AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * The request is ignored here; the SDK sends it with the load.
     */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        deliver(context, new AppOpenAd(adUnitId), callback::onAdLoaded, callback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        showInternal(activity, null);
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
