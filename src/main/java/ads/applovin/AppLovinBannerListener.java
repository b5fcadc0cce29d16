/*
 * Banner version of the fullscreen listener: it forwards MAX view callbacks to a BannerExpressAd.
 * Only click, display failure, load failure and load do anything. Load stores the MaxAd, copies
 * its info, creates an RTB offer if bannerParams asks for client RTB, and reports success. Display
 * failure reports a dismiss but does not release the banner.
 */
package ads.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

final class AppLovinBannerListener implements MaxAdViewAdListener {
    final BannerExpressAd owner;

    AppLovinBannerListener(BannerExpressAd bannerExpressAd) {
        this.owner = bannerExpressAd;
    }

    public final void onAdClicked(MaxAd maxAd) {
        this.owner.eventReporter.notifyInteraction(null);
    }

    public final void onAdCollapsed(MaxAd maxAd) {
    }

    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        this.owner.eventReporter.notifyDismiss();
    }

    public final void onAdDisplayed(MaxAd maxAd) {
    }

    public final void onAdExpanded(MaxAd maxAd) {
    }

    public final void onAdHidden(MaxAd maxAd) {
    }

    public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
        this.owner.onLoadFailed(maxError.getCode(), maxError.getMessage());
    }

    public final void onAdLoaded(MaxAd maxAd) {
        this.owner.ad = maxAd;
        this.owner.applyAdInfo(this.owner.ad);
        if (this.owner.bannerParams.appLovinClientRTB) {
            this.owner.initAdObject((int) (this.owner.ad.getRevenue() * 1.0E+5D));
        }
        this.owner.onLoadSuccess();
    }

}
