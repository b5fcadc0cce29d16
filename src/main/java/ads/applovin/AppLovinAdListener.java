/*
 * Passes AppLovin MAX callbacks for a fullscreen ad back to the ad object that owns it. Every
 * callback except revenue casts owner to FullscreenAd, so those events throw a ClassCastException
 * if the owner is any other AppLovinBaseAd subclass. On load it stores the MaxAd and copies its
 * network and price info. It then creates an RTB offer if the interstitial params ask for client
 * RTB, and reports success. Hiding and display failure both report a dismiss and release the ad.
 */
package ads.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

final class AppLovinAdListener implements MaxAdRevenueListener, MaxAdListener {
    
    final AppLovinBaseAd owner;
    
    public AppLovinAdListener(AppLovinBaseAd baseAd) {
        owner = baseAd;
    }
    
    public final void onAdClicked(MaxAd maxAd) {
        FullscreenAd ownerAd = (FullscreenAd) owner;
        ownerAd.eventReporter.notifyInteraction(null);
    }
    
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        FullscreenAd ownerAd = (FullscreenAd) owner;
        ownerAd.eventReporter.notifyDismiss();
        ownerAd.release();
    }
    
    public final void onAdDisplayed(MaxAd maxAd) {
        FullscreenAd ownerAd = (FullscreenAd) owner;
        ownerAd.eventReporter.notifyShown();
    }
    
    public final void onAdHidden(MaxAd maxAd) {
        FullscreenAd ownerAd = (FullscreenAd) owner;
        ownerAd.eventReporter.notifyDismiss();
        ownerAd.release();
    }
    
    public final void onAdLoadFailed(String unitId, MaxError maxError) {
        maxError.getMessage();
        FullscreenAd ownerAd = (FullscreenAd) owner;
        ownerAd.onLoadFailed(maxError.getCode(), maxError.getMessage());
    }
    
    public final void onAdLoaded(MaxAd maxAd) {
        FullscreenAd ownerAd = (FullscreenAd) owner;
        // The MaxAd must be stored first, because the next lines read it back through ownerAd.ad.
        ownerAd.ad = maxAd;
        ownerAd.applyAdInfo(ownerAd.ad);
        if (((com.zenralix.midevex.proto.nano.MideVexProto$AppLovinInterstitialParams) ownerAd.params).appLovinClientRTB)
            ownerAd.initAdObject((int) (ownerAd.ad.getRevenue() * 1.0E+5D));
        ownerAd.onLoadSuccess();
    }
    
    public final void onAdRevenuePaid(MaxAd maxAd) {
        AppLovinBaseAd baseAd = owner;
        // adValue is refreshed from the paid ad before reporting, so the paid event carries the
        // current price.
        baseAd.applyAdInfo(maxAd);
        baseAd.eventReporter.notifyPaid(baseAd.adValue);
    }
}
