package tradplus.ads;

import com.tradplus.ads.open.splash.SplashAdListener;

/**
 * Keeps a back-reference to its interstitial ad. One adapter is created per ad instance.
 */
final class SplashAdListenerAdapter extends SplashAdListener {

    final  InterstitialExpressAd owner;

    SplashAdListenerAdapter(InterstitialExpressAd ad) {
        owner = ad;

    }
}
