// Stand-in for com.applovin.mediation.ads.MaxAdView (banner): a load puts a placeholder view inside
// and reports loaded + revenue (or fails when AppLovinSdk.failLoads is set); a tap reports a click.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.StandInMaxAd;
import com.applovin.sdk.AppLovinSdk;
import com.standin.ads.PlaceholderAdView;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean destroyed;

    public MaxAdView(String adUnitId, AppLovinSdk sdk, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }

    public void setExtraParameter(String key, String value) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) return;
            if (AppLovinSdk.failLoads) {
                listener.onAdLoadFailed(adUnitId, new MaxError(StandInMaxAd.NO_FILL, "No fill"));
                return;
            }
            StandInMaxAd ad = new StandInMaxAd(adUnitId, MaxAdFormat.BANNER);
            removeAllViews();
            addView(PlaceholderAdView.create(getContext(), adUnitId, () -> {
                if (listener != null) listener.onAdClicked(ad);
            }));
            listener.onAdLoaded(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        revenueListener = null;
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
