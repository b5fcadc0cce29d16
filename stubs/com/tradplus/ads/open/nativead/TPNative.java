// Stand-in for com.tradplus.ads.open.nativead.TPNative: load delivers a placeholder (or fails when
// TradPlusSdk.failLoads is set); showAd puts a placeholder view into the container.
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.view.ViewGroup;

import com.standin.ads.PlaceholderAdView;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.base.common.StandInLoad;

public class TPNative {
    private final Context context;
    private final String unitId;
    private NativeAdListener listener;
    private TPAdInfo info;

    public TPNative(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInLoad.post(() -> {
            info = new TPAdInfo(unitId);
            if (listener != null) listener.onAdLoaded(info, new TPBaseAd());
        }, () -> {
            if (listener != null) listener.onAdLoadFailed(TPAdError.noFill());
        });
    }

    /**
     * layoutId is ignored: a plain placeholder text replaces the container's views, unlike
     * TradPlus, which renders the ad into that layout.
     */
    public void showAd(ViewGroup container, int layoutId) {
        if (info == null || container == null) return;
        container.removeAllViews();
        container.addView(PlaceholderAdView.create(container.getContext(), unitId, () -> {
            if (listener != null) listener.onAdClicked(info);
        }));
        if (listener != null) listener.onAdImpression(info);
    }

    public void onDestroy() {
        listener = null;
    }
}
