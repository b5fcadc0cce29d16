// Stand-in for com.google.android.gms.ads.BaseAdView (banner view): a load puts a placeholder view
// inside and reports loaded (or fails when MobileAds.failLoads is set); the first time it is on
// screen it reports the impression and the paid value; a tap reports a click.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.standin.ads.PlaceholderAdView;

public abstract class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener paidListener;
    private ResponseInfo responseInfo;
    private boolean loaded;
    private boolean impressed;
    private boolean destroyed;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            if (MobileAds.failLoads) {
                if (adListener != null) adListener.onAdFailedToLoad(MobileAds.noFill());
                return;
            }
            responseInfo = new ResponseInfo();
            removeAllViews();
            addView(PlaceholderAdView.create(getContext(), adUnitId, () -> {
                if (adListener != null) {
                    adListener.onAdClicked();
                    adListener.onAdOpened();
                }
            }));
            loaded = true;
            if (adListener != null) adListener.onAdLoaded();
            if (isAttachedToWindow()) reportImpression();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) reportImpression();
    }

    private void reportImpression() {
        if (impressed || destroyed) return;
        impressed = true;
        if (adListener != null) adListener.onAdImpression();
        if (paidListener != null) paidListener.onPaidEvent(MobileAds.placeholderValue());
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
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
