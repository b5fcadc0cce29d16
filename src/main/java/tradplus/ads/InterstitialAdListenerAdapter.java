package tradplus.ads;

import com.tradplus.ads.open.interstitial.InterstitialAdListener;

/**
 * Keeps a back-reference to its interstitial ad. One adapter is created per ad instance.
 */
final class InterstitialAdListenerAdapter implements InterstitialAdListener{

    final  InterstitialExpressAd owner;

    InterstitialAdListenerAdapter(InterstitialExpressAd ad) {
        owner = ad;

    }
}
