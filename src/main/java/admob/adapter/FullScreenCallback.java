/*
 * Receives full-screen events from the Google Mobile Ads SDK and forwards them to an interstitial
 * or rewarded ad wrapper, chosen by the type passed at construction. Clicks, shows and dismissals
 * are turned into event reporter calls, and a dismissal or a failed show also releases the ad.
 * Each branch casts the stored ad to the class its type implies, so a mismatched pair throws
 * ClassCastException.
 */
package admob.adapter;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

final class FullScreenCallback extends FullScreenContentCallback {
    final BaseAdmobAd ad;
    // 0 for AdmobInterstitial, any other value for AdmobRewarded
    public final int type;

    public FullScreenCallback(BaseAdmobAd baseAdmobAd, int i) {
        this.type = i;
        this.ad = baseAdmobAd;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
        int i = this.type;
        BaseAdmobAd baseAdmobAd = this.ad;
        switch (i) {
            case 0:
                super.onAdClicked();
                ((AdmobInterstitial) baseAdmobAd).eventReporter.notifyInteraction(null);
                return;
            default:
                super.onAdClicked();
                AdmobRewarded admobRewarded = (AdmobRewarded) baseAdmobAd;
                if (admobRewarded.rewardParams.reportClick) {
                    this.ad.eventReporter.notifyInteraction(new java.util.HashMap<>(java.util.Collections.singletonMap("action", "click_video_bar")));
                    return;
                }
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        int i = this.type;
        BaseAdmobAd baseAdmobAd = this.ad;
        switch (i) {
            case 0:
                super.onAdDismissedFullScreenContent();
                AdmobInterstitial admobInterstitial = (AdmobInterstitial) baseAdmobAd;
                admobInterstitial.eventReporter.notifyDismiss();
                admobInterstitial.release();
                return;
            default:
                super.onAdDismissedFullScreenContent();
                AdmobRewarded admobRewarded = (AdmobRewarded) baseAdmobAd;
                admobRewarded.eventReporter.notifyDismiss();
                admobRewarded.release();
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        int i = this.type;
        BaseAdmobAd baseAdmobAd = this.ad;
        switch (i) {
            case 0:
                super.onAdFailedToShowFullScreenContent(adError);
                AdmobInterstitial admobInterstitial = (AdmobInterstitial) baseAdmobAd;
                admobInterstitial.eventReporter.notifyDismiss();
                admobInterstitial.release();
                return;
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                AdmobRewarded admobRewarded = (AdmobRewarded) baseAdmobAd;
                admobRewarded.eventReporter.notifyDismiss();
                admobRewarded.release();
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdImpression() {
        switch (this.type) {
            case 0:
                super.onAdImpression();
                return;
            default:
                super.onAdImpression();
                return;
        }
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        int i = this.type;
        BaseAdmobAd baseAdmobAd = this.ad;
        switch (i) {
            case 0:
                super.onAdShowedFullScreenContent();
                ((AdmobInterstitial) baseAdmobAd).eventReporter.notifyShown();
                return;
            default:
                super.onAdShowedFullScreenContent();
                ((AdmobRewarded) baseAdmobAd).eventReporter.notifyShown();
                return;
        }
    }
}
