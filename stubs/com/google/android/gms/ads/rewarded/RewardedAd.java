// Stand-in for com.google.android.gms.ads.rewarded.RewardedAd (see FullScreenStandIn); the reward is
// reported when the placeholder closes.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenStandIn;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenStandIn {
    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Ignores the request, unlike the SDK, which sends it.
     */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        deliver(context, new RewardedAd(adUnitId), callback::onAdLoaded, callback::onAdFailedToLoad);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        showInternal(activity, listener != null ? listener : item -> { });
    }
}
