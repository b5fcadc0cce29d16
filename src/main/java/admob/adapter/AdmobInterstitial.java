/*
 * Wraps a Google Mobile Ads full-screen ad that shows as either an app-open ad or an interstitial,
 * depending on placement settings. Loading starts in the constructor, which hands the SDK one of
 * two load callbacks; those callbacks store the loaded ad in a package-visible field. bindActivity
 * later shows whichever ad is stored, attaching the shared FullScreenCallback so show, click and
 * dismiss events reach the event reporter. releaseResources detaches that callback and drops both
 * ad references.
 */
package admob.adapter;

import android.app.Activity;
import android.content.ContextWrapper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.zenralix.midevex.proto.nano.MideVexProto$AdmobInterstitialParams;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto$ExtInterstitialExpressParams;
import com.zenralix.midevex.proto.nano.MideVexProto$InterstitialExpressParams;

import java.util.UUID;

import ads.ActivityAd;
import ads.AdFormat;
import ads.EventTracker;
import ads.core.BaseAd;
import ads.loader.AdHandler;
import ads.loader.AdParams;

public final class AdmobInterstitial extends BaseAdmobAd implements ActivityAd {
    /**
     * Reported by getFormat; it selects which placement parameter block the constructor reads.
     */
    private AdFormat adType;
    /**
     * Filled by the app-open load callback; bindActivity shows it only when useAppOpen is true and
     * this is non-null.
     */
    AppOpenAd appOpenAd;
    /**
     * Filled by the interstitial load callback; stays null until a load succeeds, and bindActivity
     * does nothing while it is null.
     */
    InterstitialAd interstitialAd;
    private final FullScreenContentCallback callback;
    /**
     * Fixed in the constructor from the placement's appOpenAds flag; it decides both which SDK
     * load call runs and which ad bindActivity shows.
     */
    private boolean useAppOpen;

    public AdmobInterstitial(ContextWrapper contextWrapper, AdFormat adFormat, UUID uuid, MideVexProto$AdsPage adsPage, MideVexProto$AdsPlacement adsPlacement, int i, AdHandler adHandler, long j) {
        super(contextWrapper, uuid, adsPage, adsPlacement, i, adHandler, j);
        this.adType = AdFormat.INTERSTITIAL_EXPRESS;
        this.useAppOpen = false;
        // Both load callbacks and the full-screen callback are built before any load starts,
        // because the SDK may call back as soon as a load is issued.
        AppOpenLoadCallback appOpenLoadCallback = new AppOpenLoadCallback(this);
        InterstitialLoadCallback interstitialLoadCallback = new InterstitialLoadCallback(this);
        // Type 0 makes FullScreenCallback treat its target as an AdmobInterstitial.
        this.callback = new FullScreenCallback(this, 0);
        this.adType = adFormat;
        AdFormat adFormat2 = this.adType;
        AdFormat adFormat3 = AdFormat.INTERSTITIAL_EXPRESS;
        // INTERSTITIAL_EXPRESS reads the interstitialExpress block; every other format reads
        // extInterstitialExpress.
        if (adFormat2 == adFormat3) {
            MideVexProto$InterstitialExpressParams interstitialExpress = adsPlacement.getInterstitialExpress();
            // Missing parameter blocks are replaced with new empty objects so reading appOpenAds
            // never dereferences null.
            if (interstitialExpress == null) {
                interstitialExpress = new MideVexProto$InterstitialExpressParams();
            }
            if (interstitialExpress.admobParams == null) {
                interstitialExpress.admobParams = new MideVexProto$AdmobInterstitialParams();
            }
            this.useAppOpen = interstitialExpress.admobParams.appOpenAds;
        } else {
            MideVexProto$ExtInterstitialExpressParams extInterstitialExpress = adsPlacement.getExtInterstitialExpress();
            if (extInterstitialExpress == null) {
                extInterstitialExpress = new MideVexProto$ExtInterstitialExpressParams();
            }
            if (extInterstitialExpress.admobParams == null) {
                extInterstitialExpress.admobParams = new MideVexProto$AdmobInterstitialParams();
            }
            this.useAppOpen = extInterstitialExpress.admobParams.appOpenAds;
        }
        String str = adsPlacement.base.placementId;
        // The app-open path returns early, so the activity setup and the interstitial load below
        // run only when useAppOpen is false.
        if (this.useAppOpen) {
            AdRequest build = new AdRequest.Builder().build();
            checkTestDevice(build);
            AppOpenAd.load(contextWrapper, str, build, appOpenLoadCallback);
            return;
        }
        // When the load context is not an Activity, the value from
        // EventTracker.getTracker().getActivity() is set instead.
        if (!(contextWrapper instanceof Activity)) {
            BaseAd.setTapjoyActivity(EventTracker.getTracker().getActivity());
        }
        AdRequest build2 = new AdRequest.Builder().build();
        checkTestDevice(build2);
        InterstitialAd.load(contextWrapper, str, build2, interstitialLoadCallback);
    }

    @Override // ads.ActivityAd
    public final void bindActivity(Activity activity) {
        if (this.useAppOpen) {
            AppOpenAd appOpenAd = this.appOpenAd;
            if (appOpenAd != null) {
                appOpenAd.setFullScreenContentCallback(this.callback);
                this.appOpenAd.show(activity);
                return;
            }
            return;
        }
        if (this.interstitialAd != null) {
            // Before an interstitial is shown, the activity is passed to the two BaseAd helpers;
            // the app-open path skips these calls.
            BaseAd.onResumeIronSource(activity);
            BaseAd.setTapjoyActivity(activity);
            this.interstitialAd.setFullScreenContentCallback(this.callback);
            this.interstitialAd.show(activity);
        }
    }

    @Override // admob.adapter.BaseAdmobAd, ads.core.BaseAd
    public final AdFormat getFormat() {
        return this.adType;
    }

    @Override // ads.Ad
    public final void load(AdParams adParams) {
    }

    @Override // ads.core.BaseAd
    protected final void releaseResources() {
        // The full-screen callback is cleared before each reference is dropped, so an ad object
        // still held elsewhere stops reporting into this instance.
        this.eventReporter.setListener(null);
        InterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(null);
            this.interstitialAd = null;
        }
        AppOpenAd appOpenAd = this.appOpenAd;
        if (appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(null);
            this.appOpenAd = null;
        }
    }
}
