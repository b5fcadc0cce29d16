package tradplus.ads;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;

/**
 * Forwards the SDK's interstitial callbacks to its ad: load results to the page loader, show,
 * click and close to the ad's controller. One adapter is created per ad instance.
 */
final class InterstitialAdListenerAdapter implements InterstitialAdListener{

    final  InterstitialExpressAd owner;

    InterstitialAdListenerAdapter(InterstitialExpressAd ad) {
        owner = ad;

    }

    @Override
    public void onAdLoaded(TPAdInfo info) {
        owner.onLoadSuccess();
    }

    @Override
    public void onAdFailed(TPAdError error) {
        owner.onLoadFailed(error);
    }

    @Override
    public void onAdImpression(TPAdInfo info) {
        owner.onShown();
    }

    @Override
    public void onAdClicked(TPAdInfo info) {
        owner.adController.notifyInteraction(null);
    }

    /** A closed ad is dismissed and freed. */
    @Override
    public void onAdClosed(TPAdInfo info) {
        owner.onClosed();
    }

    /** A video that fails to play ends the ad as a close does. */
    @Override
    public void onAdVideoError(TPAdInfo info, TPAdError error) {
        onAdClosed(info);
    }
}
