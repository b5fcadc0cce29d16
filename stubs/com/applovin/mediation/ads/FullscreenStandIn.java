// Stand-in for AppLovin's internal full-screen ad implementation shared by MaxInterstitialAd,
// MaxAppOpenAd and MaxRewardedAd: a load delivers a placeholder ad (or fails when
// AppLovinSdk.failLoads is set); show opens the placeholder full-screen activity.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.StandInMaxAd;
import com.applovin.sdk.AppLovinSdk;
import com.standin.ads.PlaceholderAdActivity;

abstract class FullscreenStandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    final String adUnitId;
    final AppLovinSdk sdk;
    Activity activity;
    private final MaxAdFormat format;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private StandInMaxAd ad;
    private boolean destroyed;

    FullscreenStandIn(String adUnitId, AppLovinSdk sdk, Activity activity, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.sdk = sdk;
        this.activity = activity;
        this.format = format;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public boolean isReady() {
        return ad != null && !destroyed;
    }

    public void loadAd() {
        MAIN.post(() -> {
            // With no listener set, a load does nothing and the ad stays not ready, whereas the
            // real SDK still loads.
            if (destroyed || listener == null) return;
            // While AppLovinSdk.failLoads is set, every load fails with no fill; otherwise every
            // load fills, unlike a real auction.
            if (AppLovinSdk.failLoads) {
                listener.onAdLoadFailed(adUnitId, new MaxError(StandInMaxAd.NO_FILL, "No fill"));
            } else {
                ad = new StandInMaxAd(adUnitId, format);
                listener.onAdLoaded(ad);
            }
        });
    }

    public void showAd() {
        final StandInMaxAd shown = ad;
        if (shown == null || destroyed) {
            if (listener != null) listener.onAdDisplayFailed(shown, new MaxError(-24, "Ad not ready"));
            return;
        }
        ad = null;
        Activity current = currentActivity();
        // An activity that never got a window (not started by the system) cannot start another one.
        Context context = current != null && current.getWindow() != null ? current : sdk.getContext();
        final boolean rewarded = format == MaxAdFormat.REWARDED;
        PlaceholderAdActivity.show(context, com.applovin.adview.AppLovinFullscreenActivity.class, adUnitId, rewarded, new PlaceholderAdActivity.Session() {
            @Override
            public void onShown() {
                if (listener != null) listener.onAdDisplayed(shown);
                if (rewarded && listener instanceof MaxRewardedAdListener) {
                    ((MaxRewardedAdListener) listener).onRewardedVideoStarted(shown);
                }
                if (revenueListener != null) revenueListener.onAdRevenuePaid(shown);
            }

            @Override
            public void onClicked() {
                if (listener != null) listener.onAdClicked(shown);
            }

            @Override
            public void onRewarded() {
                if (listener instanceof MaxRewardedAdListener) {
                    ((MaxRewardedAdListener) listener).onRewardedVideoCompleted(shown);
                    ((MaxRewardedAdListener) listener).onUserRewarded(shown, new MaxReward(1, "reward"));
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) listener.onAdHidden(shown);
            }
        });
    }

    /** The activity the ad is shown over. */
    Activity currentActivity() {
        return activity;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        revenueListener = null;
    }
}
