// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdLoader: a load delivers a placeholder native
// ad view (or fails when AppLovinSdk.failLoads is set); a tap on it reports a click.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.StandInMaxAd;
import com.applovin.sdk.AppLovinSdk;
import com.standin.ads.PlaceholderAdView;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, AppLovinSdk sdk, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(MaxNativeAdView view) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (AppLovinSdk.failLoads) {
                listener.onNativeAdLoadFailed(adUnitId, new MaxError(StandInMaxAd.NO_FILL, "No fill"));
                return;
            }
            MaxAd ad = new StandInMaxAd(adUnitId, MaxAdFormat.NATIVE);
            MaxNativeAdView adView = view != null ? view : new MaxNativeAdView(null, context);
            adView.render(adUnitId, PlaceholderAdView.create(context, adUnitId, () -> {
                if (listener != null) listener.onNativeAdClicked(ad);
            }));
            listener.onNativeAdLoaded(adView, ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }

    /**
     * Empty in this stub, whereas the real loader releases the resources held by the given native
     * ad.
     */
    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
    }
}
