package tradplus.ads;

import com.tradplus.ads.open.nativead.NativeAdListener;

final class NativeAdListenerAdapter extends NativeAdListener {

    final  NativeExpressAd owner;

    NativeAdListenerAdapter(NativeExpressAd ad) {
        this.owner = ad;
    }
}
