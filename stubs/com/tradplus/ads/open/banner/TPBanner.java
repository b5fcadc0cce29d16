// Stand-in for com.tradplus.ads.open.banner.TPBanner (a view): load delivers a placeholder view (or
// fails when TradPlusSdk.failLoads is set); showAd puts it on screen and reports the impression.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.standin.ads.PlaceholderAdView;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.common.StandInLoad;

public class TPBanner extends FrameLayout {
    private BannerAdListener listener;
    private boolean autoShow = true;
    private View placeholder;
    private TPAdInfo info;

    public TPBanner(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void closeAutoShow() {
        autoShow = false;
    }

    public void loadAd(String unitId) {
        StandInLoad.post(() -> {
            info = new TPAdInfo(unitId);
            placeholder = PlaceholderAdView.create(getContext(), unitId, () -> {
                if (listener != null) listener.onAdClicked(info);
            });
            if (listener != null) listener.onAdLoaded(info);
            if (autoShow) showAd();
        }, () -> {
            if (listener != null) listener.onAdLoadFailed(TPAdError.noFill());
        });
    }

    public void showAd() {
        if (placeholder == null || placeholder.getParent() != null) return;
        addView(placeholder);
        if (listener != null) listener.onAdImpression(info);
    }

    public void onDestroy() {
        listener = null;
        removeViewsQuietly();
    }

    /** Removes the placeholder; a view whose window is already gone is left as it is. */
    private void removeViewsQuietly() {
        try {
            removeAllViews();
        } catch (RuntimeException ignored) {
            // the activity (and its resources) of this view no longer exists
        }
    }
}
