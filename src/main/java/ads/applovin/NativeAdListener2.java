/*
 * Receives native ad callbacks from the MaxNativeAdLoader created in NativeExpressAd and writes
 * the results back into that owner. Clicks become an interaction event, and load failures go to
 * onLoadFailed with the SDK code and message. A successful load stores the rendered view and ad,
 * applies the ad info, and then reports success.
 */
package ads.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

final class NativeAdListener2 extends MaxNativeAdListener {
    final NativeExpressAd owner;

    NativeAdListener2(NativeExpressAd owner) {
        this.owner = owner;
    }

    @Override
    public final void onNativeAdClicked(MaxAd ad) {
        super.onNativeAdClicked(ad);
        this.owner.eventReporter.notifyInteraction(null);
    }

    @Override
    public final void onNativeAdLoadFailed(String str, MaxError maxError) {
        super.onNativeAdLoadFailed(str, maxError);
        this.owner.onLoadFailed(maxError.getCode(), maxError.getMessage());
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd ad) {
        super.onNativeAdLoaded(maxNativeAdView, ad);
        NativeExpressAd nativeExpressAd = this.owner;
        nativeExpressAd.adView = maxNativeAdView;
        nativeExpressAd.ad = ad;
        nativeExpressAd.applyAdInfo(ad);
        // For client RTB, revenue is scaled by 100000 and truncated: 0.25 becomes 25000 and
        // 0.000015 becomes 1. The result goes to initAdObject before onLoadSuccess is called.
        if (this.owner.params.appLovinClientRTB) {
            this.owner.initAdObject((int) (ad.getRevenue() * 100000.0d));
        }
        this.owner.onLoadSuccess();
    }
}
