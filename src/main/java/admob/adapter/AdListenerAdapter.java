/*
 * Translates AdMob AdListener callbacks into this module's ad events for the ad object that owns
 * the listener. The adType chosen at construction decides the owner's concrete type: 0 casts the
 * owner to BannerExpressAd, and any other value casts it to AdmobNative. The pair passed in must
 * match, or each callback throws ClassCastException. Clicks, closes, impressions and load failures
 * go to the owner's eventReporter or notifyFailure, and only banners act on onAdLoaded.
 */
package admob.adapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

final class AdListenerAdapter extends AdListener {
    /**
     * Held as the base type and cast in each callback according to adType.
     */
    final BaseAdmobAd owner;
    public final int adType;

    public AdListenerAdapter(BaseAdmobAd baseAdmobAd, int adType) {
        this.adType = adType;
        this.owner = baseAdmobAd;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClicked() {
        int adType = this.adType;
        BaseAdmobAd owner = this.owner;
        // Every callback calls super first and then forwards to the owner; a click carries no
        // extra data, so the interaction is reported with null.
        switch (adType) {
            case 0:
                super.onAdClicked();
                ((BannerExpressAd) owner).eventReporter.notifyInteraction(null);
                return;
            default:
                super.onAdClicked();
                ((AdmobNative) owner).eventReporter.notifyInteraction(null);
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClosed() {
        switch (this.adType) {
            case 0:
                BannerExpressAd bannerExpressAd = (BannerExpressAd) this.owner;
                super.onAdClosed();
                bannerExpressAd.eventReporter.notifyDismiss();
                return;
            default:
                AdmobNative admobNative = (AdmobNative) this.owner;
                super.onAdClosed();
                admobNative.eventReporter.notifyDismiss();
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int adType = this.adType;
        BaseAdmobAd owner = this.owner;
        // The SDK code and message go to notifyFailure, which reports only while a load result is
        // still owed and then releases the owner.
        switch (adType) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                ((BannerExpressAd) owner).notifyFailure(loadAdError.getCode(), loadAdError.getMessage());
                return;
            default:
                super.onAdFailedToLoad(loadAdError);
                ((AdmobNative) owner).notifyFailure(loadAdError.getCode(), loadAdError.getMessage());
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdImpression() {
        int adType = this.adType;
        BaseAdmobAd owner = this.owner;
        switch (adType) {
            case 0:
                super.onAdImpression();
                ((BannerExpressAd) owner).eventReporter.notifyShown();
                return;
            default:
                super.onAdImpression();
                ((AdmobNative) owner).eventReporter.notifyShown();
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdLoaded() {
        switch (this.adType) {
            case 0:
                super.onAdLoaded();
                BannerExpressAd bannerExpressAd = (BannerExpressAd) this.owner;
                // Response info is copied before notifyLoaded so the source fields are already set
                // when the load result is delivered, and the paid listener is attached only after
                // a successful load.
                bannerExpressAd.applyResponseInfo(bannerExpressAd.adView.getResponseInfo());
                bannerExpressAd.adView.setOnPaidEventListener(bannerExpressAd.paidEventListener);
                bannerExpressAd.notifyLoaded();
                return;
            default:
                // Owners with a non-zero adType get nothing beyond the base call on load.
                super.onAdLoaded();
                return;
        }
    }
}
