// Stand-in for com.tradplus.ads.open.reward.TPReward: load delivers a placeholder (or fails when
// TradPlusSdk.failLoads is set); showAd opens the placeholder activity; the reward comes on close.
package com.tradplus.ads.open.reward;

import android.app.Activity;
import android.content.Context;

import com.standin.ads.PlaceholderAdActivity;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.common.StandInLoad;

public class TPReward {
    private final Context context;
    private final String unitId;
    private RewardAdListener listener;
    private boolean ready;

    public TPReward(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void setAdListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        StandInLoad.post(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(new TPAdInfo(unitId));
        }, () -> {
            if (listener != null) listener.onAdFailed(TPAdError.noFill());
        });
    }

    public void showAd(Activity activity, String sceneId) {
        if (!ready) return;
        ready = false;
        TPAdInfo info = new TPAdInfo(unitId);
        StandInLoad.showFullScreen(activity != null ? activity : context, unitId, true, new PlaceholderAdActivity.Session() {
            public void onShown() {
                if (listener != null) listener.onAdImpression(info);
            }

            public void onClicked() {
                if (listener != null) listener.onAdClicked(info);
            }

            // The reward comes on every close after the screen opened, however soon, unlike
            // TradPlus, which rewards only when the ad's reward condition is met.
            public void onRewarded() {
                if (listener != null) listener.onAdReward(info);
            }

            public void onClosed() {
                if (listener != null) listener.onAdClosed(info);
            }
        });
    }

    public void onDestroy() {
        listener = null;
    }
}
