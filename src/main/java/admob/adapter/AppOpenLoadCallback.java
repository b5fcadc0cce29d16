/*
 * Receives the result of an AppOpenAd load and hands it to the owning AdmobInterstitial. A failure
 * goes to notifyFailure. On success the ad is stored on the owner, its response info is copied and
 * the paid listener is attached before notifyLoaded.
 */
package admob.adapter;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    final AdmobInterstitial owner;

    AppOpenLoadCallback(AdmobInterstitial admobInterstitial) {
        this.owner = admobInterstitial;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.owner.notifyFailure(loadAdError.getCode(), loadAdError.getMessage());
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        AdmobInterstitial admobInterstitial = this.owner;
        // The ad is stored first so it is in place when the load message is handled.
        admobInterstitial.appOpenAd = appOpenAd;
        admobInterstitial.applyResponseInfo(admobInterstitial.appOpenAd.getResponseInfo());
        admobInterstitial.appOpenAd.setOnPaidEventListener(admobInterstitial.paidEventListener);
        admobInterstitial.notifyLoaded();
    }
}
