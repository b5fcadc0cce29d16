// Stand-in for com.tradplus.ads.open.splash.TPSplash: load delivers a placeholder (or fails when
// TradPlusSdk.failLoads is set); showAd opens the placeholder full-screen activity.
package com.tradplus.ads.open.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.standin.ads.PlaceholderAdActivity;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.StandInLoad;

public class TPSplash {
    private final Context context;
    private final String unitId;
    private SplashAdListener listener;
    private boolean ready;

    public TPSplash(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void setAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd(ViewGroup container) {
        StandInLoad.post(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(new TPAdInfo(unitId), new TPBaseAd());
        }, () -> {
            if (listener != null) listener.onAdLoadFailed(TPAdError.noFill());
        });
    }

    public void showAd(ViewGroup container) {
        if (!ready) return;
        ready = false;
        TPAdInfo info = new TPAdInfo(unitId);
        // The container only supplies a context: the placeholder opens as its own full-screen
        // activity, unlike TradPlus, which draws the splash into the container.
        Context c = container != null ? container.getContext() : context;
        StandInLoad.showFullScreen(c, unitId, false, new PlaceholderAdActivity.Session() {
            public void onShown() {
                if (listener != null) listener.onAdImpression(info);
            }

            public void onClicked() {
                if (listener != null) listener.onAdClicked(info);
            }

            public void onRewarded() {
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
