// Stand-in for Google Mobile Ads' internal full-screen ad implementation shared by AppOpenAd,
// InterstitialAd and RewardedAd: load delivers a placeholder ad after a main-thread hop (or fails when
// MobileAds.failLoads is set); show opens the placeholder AdActivity and reports shown, impression,
// paid, click, reward and dismissal through the callbacks set.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.standin.ads.PlaceholderAdActivity;

public abstract class FullScreenStandIn {
    protected final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback callback;
    private OnPaidEventListener paidListener;
    private boolean shown;

    protected FullScreenStandIn(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Posts the load result: the ad to onLoaded, or the no-fill error to onFailed. */
    protected static <T> void deliver(Context context, T ad, java.util.function.Consumer<T> onLoaded,
                                      java.util.function.Consumer<LoadAdError> onFailed) {
        if (MobileAds.appContext == null && context != null) MobileAds.appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.failLoads) {
                onFailed.accept(MobileAds.noFill());
            } else {
                onLoaded.accept(ad);
            }
        });
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    protected void showInternal(Activity activity, OnUserEarnedRewardListener rewardListener) {
        if (shown) {
            if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            return;
        }
        shown = true;
        Context context = activity != null ? activity : MobileAds.appContext;
        PlaceholderAdActivity.show(context, AdActivity.class, adUnitId, rewardListener != null, new PlaceholderAdActivity.Session() {
            @Override
            public void onShown() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdImpression();
                }
                if (paidListener != null) paidListener.onPaidEvent(MobileAds.placeholderValue());
            }

            @Override
            public void onClicked() {
                if (callback != null) callback.onAdClicked();
            }

            @Override
            public void onRewarded() {
                // The amount is fixed at 1 and the type at "reward" in this stub, whereas real ads
                // give the reward set up for their ad unit.
                if (rewardListener != null) rewardListener.onUserEarnedReward(new RewardItem(1, "reward"));
            }

            @Override
            public void onClosed() {
                if (callback != null) callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
