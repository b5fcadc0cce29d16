package tradplus.ads;

import com.tradplus.ads.open.banner.BannerAdListener;

/**
 * Keeps a back-reference to its banner. Each banner creates its own adapter.
 */
final class BannerAdListenerAdapter extends BannerAdListener {

    final  BannerExpressAd owner;

    BannerAdListenerAdapter(BannerExpressAd bannerExpressAd) {
        this.owner = bannerExpressAd;
    }
}
