/*
 * Adapts the SDK's paid-event callback to BaseAdmobAd.handlePaidEvent for the single ad it was
 * built with.
 */
package admob.adapter;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class PaidEventForwarder implements OnPaidEventListener {
    public final BaseAdmobAd ad;

    public PaidEventForwarder(BaseAdmobAd ad) {
        this.ad = ad;
    }

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public final void onPaidEvent(AdValue adValue) {
        BaseAdmobAd.handlePaidEvent(ad, adValue);
    }
}
