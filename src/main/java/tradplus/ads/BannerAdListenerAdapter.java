package tradplus.ads;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.banner.BannerAdListener;

/**
 * Forwards the SDK's banner callbacks to its banner: load results to the page loader, click and
 * close to the ad's controller (the banner reports its show itself, when it is attached). Each
 * banner creates its own adapter.
 */
final class BannerAdListenerAdapter extends BannerAdListener {

    final  BannerExpressAd owner;

    BannerAdListenerAdapter(BannerExpressAd bannerExpressAd) {
        this.owner = bannerExpressAd;
    }

    @Override
    public void onAdLoaded(TPAdInfo info) {
        owner.onLoadSuccess();
    }

    @Override
    public void onAdLoadFailed(TPAdError error) {
        owner.onLoadFailed(error);
    }

    @Override
    public void onAdClicked(TPAdInfo info) {
        owner.adController.notifyInteraction(null);
    }

    @Override
    public void onAdClosed(TPAdInfo info) {
        owner.adController.notifyDismiss();
    }
}
