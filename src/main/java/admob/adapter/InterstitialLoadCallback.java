/*
 * Receives the result of an InterstitialAd load for an AdmobInterstitial, reporting failures
 * through notifyFailure and completing a success on the owner.
 */
package admob.adapter;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    final AdmobInterstitial owner;

    InterstitialLoadCallback(AdmobInterstitial admobInterstitial) {
        this.owner = admobInterstitial;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        this.owner.notifyFailure(loadAdError.getCode(), loadAdError.getMessage());
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        AdmobInterstitial admobInterstitial = this.owner;
        // The ad is stored and its response info and paid listener are set before notifyLoaded, so
        // the loader's success message finds a complete ad.
        admobInterstitial.interstitialAd = interstitialAd;
        admobInterstitial.applyResponseInfo(admobInterstitial.interstitialAd.getResponseInfo());
        admobInterstitial.interstitialAd.setOnPaidEventListener(admobInterstitial.paidEventListener);
        admobInterstitial.notifyLoaded();
    }
}
