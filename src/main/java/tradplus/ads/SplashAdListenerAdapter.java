package tradplus.ads;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.splash.SplashAdListener;

/**
 * Forwards the SDK's splash (app-open) callbacks to its interstitial ad: load results to the page
 * loader, show, click and close to the ad's controller. One adapter is created per ad instance.
 */
final class SplashAdListenerAdapter extends SplashAdListener {

    final  InterstitialExpressAd owner;

    SplashAdListenerAdapter(InterstitialExpressAd ad) {
        owner = ad;

    }

    @Override
    public void onAdLoaded(TPAdInfo info, TPBaseAd ad) {
        owner.onLoadSuccess();
    }

    @Override
    public void onAdLoadFailed(TPAdError error) {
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

    @Override
    public void onAdClosed(TPAdInfo info) {
        owner.onClosed();
    }
}
