/*
 * Receives a loaded native ad from the SDK, stores it in AdmobNative, records its response info,
 * attaches the shared paid-event listener and then signals the load.
 */
package admob.adapter;

import com.google.android.gms.ads.nativead.NativeAd;

final class NativeAdListener2 implements NativeAd.OnNativeAdLoadedListener {
    final AdmobNative ad;

    NativeAdListener2(AdmobNative admobNative) {
        this.ad = admobNative;
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        AdmobNative admobNative = this.ad;
        admobNative.nativeAd = nativeAd;
        admobNative.applyResponseInfo(nativeAd.getResponseInfo());
        nativeAd.setOnPaidEventListener(admobNative.paidEventListener);
        // Called last, so anything reacting to the load already finds the ad, response info and
        // paid listener in place.
        admobNative.notifyLoaded();
    }
}
