/*
 * Loads a full-screen TradPlus ad for an interstitial format and shows it once an activity is
 * bound. The ad is either an app-open splash or a regular interstitial. The constructor reads the
 * placement's TradPlus params, picks one of the two SDK objects and starts its load. The matching
 * listener adapter sends the load result to the page loader, and later sends shows, clicks and
 * closes to the controller. bindActivity shows whichever object was created, and release destroys
 * it.
 */
package tradplus.ads;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.ViewGroup;

import com.zenralix.midevex.proto.nano.*;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.open.interstitial.TPInterstitial;
import com.tradplus.ads.open.splash.TPSplash;

import java.util.UUID;

import ads.ActivityAd;
import ads.AdFormat;
import ads.EventTracker;
import ads.loader.AdHandler;
import ads.loader.AdParams;

public final class InterstitialExpressAd extends AbstractTradPlusAd implements ActivityAd {

    /**
     * Overwritten in the constructor, so getFormat returns the format the provider asked for.
     */
    private AdFormat adType = AdFormat.INTERSTITIAL_EXPRESS;
    private boolean appOpen = false;
    private boolean rtbEnabled = false;
    private TPInterstitial interstitialAd;
    private TPSplash splashAd;

    public InterstitialExpressAd(ContextWrapper ctx, AdFormat type, UUID uuid, MideVexProto$AdsPage page, MideVexProto$AdsPlacement placement, int index, AdHandler handler, long cacheTtlMillis) {
        super(ctx, uuid, page, placement, index, handler, cacheTtlMillis);
        SplashAdListenerAdapter splashAdListenerAdapter = new SplashAdListenerAdapter(this);
        InterstitialAdListenerAdapter interstitialAdListenerAdapter = new InterstitialAdListenerAdapter(this);
        this.adType = type;
        // Only INTERSTITIAL_EXPRESS reads the interstitialExpress params, and any other format
        // reads extInterstitialExpress. Both carry the same TradPlus params type, and empty protos
        // stand in for missing ones, so appOpen and rtbEnabled default to false.
        if(type == AdFormat.INTERSTITIAL_EXPRESS){
            MideVexProto$InterstitialExpressParams interstitialExpressParams = placement.getInterstitialExpress();
            if(interstitialExpressParams == null) {interstitialExpressParams = new MideVexProto$InterstitialExpressParams();};
            if(interstitialExpressParams.tradPlusParams == null) {interstitialExpressParams.tradPlusParams = new MideVexProto$TradPlusInterstitialParams();};
            this.appOpen = interstitialExpressParams.tradPlusParams.appOpenAds;
            this.rtbEnabled = interstitialExpressParams.tradPlusParams.tradPlusClientRTB;
        }else{
            MideVexProto$ExtInterstitialExpressParams extInterstitialExpressParams = placement.getExtInterstitialExpress();
            if(extInterstitialExpressParams == null) {extInterstitialExpressParams = new MideVexProto$ExtInterstitialExpressParams();}
            if(extInterstitialExpressParams.tradPlusParams == null) {extInterstitialExpressParams.tradPlusParams = new MideVexProto$TradPlusInterstitialParams(); }
            this.appOpen = extInterstitialExpressParams.tradPlusParams.appOpenAds;
            this.rtbEnabled = extInterstitialExpressParams.tradPlusParams.tradPlusClientRTB;
        }
        String placementId = placement.base.placementId;
        // Client-side RTB posts a cancel to the handler, but the SDK load below still starts.
        if (this.rtbEnabled) {
            handler.postCancel();
        }
        // appOpen picks exactly one SDK object, and the other field stays null. bindActivity and
        // releaseResources both branch on which one exists.
        if(appOpen) {
            splashAd = new TPSplash(ctx, placementId);
            splashAd.setAdListener(splashAdListenerAdapter);
            splashAd.loadAd(null);
        } else {
            // Without an Activity context, the tracker's current activity is passed to
            // setTapjoyActivity before loading.
            if (!(ctx instanceof Activity)) {
                setTapjoyActivity(EventTracker.getTracker().getActivity());
            }
            interstitialAd = new TPInterstitial(ctx, placementId);
            interstitialAd.setAdListener(interstitialAdListenerAdapter);
            interstitialAd.loadAd();
        }
    }

    @Override
    public final void bindActivity(Activity activity) {
        if(appOpen) {
            if (splashAd != null) {
                // The SDK's global context is moved to the activity first, and then the splash is
                // shown over the window's decor view.
                GlobalTradPlus.getInstance().refreshContext(activity);
                splashAd.showAd((ViewGroup) activity.getWindow().getDecorView());
            }
        }else{
            if(interstitialAd != null) {
                // The activity is passed to onResumeIronSource and setTapjoyActivity before
                // showAd, which gets an empty scene string.
                onResumeIronSource(activity);
                setTapjoyActivity(activity);
                interstitialAd.showAd(activity, "");
            }
        }
    }

    @Override
    public final AdFormat getFormat() {
        return adType;
    }


    @Override
    public final void load(AdParams params) {

    }

    @Override
    protected final void releaseResources() {
        super.releaseResources();
        // Each SDK object is destroyed only if it was created.
        if(null!=interstitialAd) {
            interstitialAd.onDestroy();
            interstitialAd = null;
        }
        if(null!=splashAd){
            splashAd.onDestroy();
        }
    }

    @Override
    public final void onBidSuccess() {

    }

    @Override
    public final void onBidFailure() {

    }
}
