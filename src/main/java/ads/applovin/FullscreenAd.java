/*
 * Wraps one fullscreen AppLovin MAX ad: an interstitial or app-open ad (mode 0), or a rewarded
 * video (mode 1), depending on which constructor is used. Each constructor resolves the
 * placement's params, attaches AppLovinAdListener or RewardedAdListener plus the shared revenue
 * listener, and starts loading at once. bindActivity later shows the loaded ad in a given
 * activity, and releaseResources destroys it. Fields are typed Object and change meaning with the
 * mode: in mode 1, interstitial holds the RewardParams and appOpen holds the reward verifier, and
 * RewardedAdListener reads both back.
 */
package ads.applovin;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto$AppLovinInterstitialParams;
import com.zenralix.midevex.proto.nano.MideVexProto$AppLovinRewardParams;
import com.zenralix.midevex.proto.nano.MideVexProto$ExtInterstitialExpressParams;
import com.zenralix.midevex.proto.nano.MideVexProto$InterstitialExpressParams;
import com.zenralix.midevex.proto.nano.MideVexProto$MediaCacheParams;
import com.zenralix.midevex.proto.nano.MideVexProto$RewardParams;

import java.lang.ref.WeakReference;
import java.util.UUID;

import ads.AdFormat;
import ads.ActivityAd;
import ads.ConfigRegistry;
import ads.EventTracker;
import ads.core.AdEventHandler;
import ads.core.AdsLog;
import ads.core.BaseAd;
import ads.loader.AdHandler;
import ads.loader.AdParams;
import app.proxy.ui.RewardVerifier;

public final class FullscreenAd extends AppLovinBaseAd implements ActivityAd {

    /**
     * Set only by the mode 0 constructor. Mode 1 leaves it null, and getFormat then returns
     * REWARD_VIDEO without reading it.
     */
    private AdFormat format;
    private final MaxAdListener listener;
    /**
     * Holds AppLovinInterstitialParams in mode 0 and AppLovinRewardParams in mode 1. Every reader
     * casts to the type of its mode.
     */
    ParcelableMessageNano params;
    MaxAd ad;
    /**
     * In mode 0 this is the MaxInterstitialAd, or null when app-open ads are used. In mode 1 it is
     * the MideVexProto$RewardParams whose report flags RewardedAdListener checks.
     */
    Object interstitial;
    private Object rewarded;
    /**
     * In mode 0 this is the MaxAppOpenAd, set only when appOpenAds is on. In mode 1 it is the
     * RewardVerifier stored by applyParams, or null.
     */
    Object appOpen;
    /**
     * The interstitial constructor sets 0 and the rewarded one sets 1. Every switch treats any
     * non-zero value as rewarded.
     */
    public final int mode;

    @Override
    public AdFormat getFormat() {
        switch (mode) {
            case 0:
                return format;
            default:
                return AdFormat.REWARD_VIDEO;
        }
    }

    @Override
    public void applyParams(AdParams params) {
        // Only rewarded mode reads the params. The value under reward_verify is cast to
        // RewardVerifier, so any other stored type throws ClassCastException. It is kept in
        // appOpen for onUserRewarded.
        switch (mode) {
            case 0:
                break;
            default:
                // static read; the value is not used
                int registryVersion = ConfigRegistry.NONE;
                appOpen = (RewardVerifier) params.get("reward_verify");
                break;
        }
    }

    /**
     * Show and hide are ignored in both modes; shown and dismiss events come from the SDK
     * listeners instead.
     */
    @Override
    public void onShow() {
        switch (mode) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public void onHide() {
        switch (mode) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public void bindActivity(Activity activity) {
        // In mode 0 the app-open ad wins when appOpenAds is set and the object exists; otherwise
        // the interstitial is shown. When neither exists, for example after releaseResources,
        // nothing is shown.
        switch (mode) {
            case 0:
                if (((MideVexProto$AppLovinInterstitialParams) this.params).appOpenAds && this.appOpen != null) {
                    ((MaxAppOpenAd) this.appOpen).showAd();
                    break;
                } else if (this.interstitial != null) {
                    // Before showing, the activity is handed to BaseAd's static hooks. It is also
                    // set as a WeakReference on the field located through AdsLog.wrapAd, so that
                    // field does not keep the activity alive.
                    BaseAd.setTapjoyActivity(activity);
                    BaseAd.onResumeIronSource(activity);
                    MaxInterstitialAd unwrapAd = (MaxInterstitialAd) this.interstitial;
                    AdsLog.wrapAd(unwrapAd).locateField().setReference(new WeakReference<>(activity));
                    ((MaxInterstitialAd) this.interstitial).showAd();
                    break;
                }
                break;
            default:
                BaseAd.setTapjoyActivity(activity);
                BaseAd.onResumeIronSource(activity);
                // Requires rewarded to be non-null, so in this mode bindActivity must come before
                // releaseResources.
                MaxRewardedAd.updateActivity(activity);
                ((MaxRewardedAd) this.rewarded).showAd();
                break;
        }
    }

    /**
     * The rewarded constructor always sets mode 1. Missing RewardParams get defaults, including
     * empty media cache params, and missing AppLovinRewardParams get a fresh message, so
     * interstitial and params are non-null afterwards.
     */
    public FullscreenAd(Application base, Activity activity, AppLovinSdk sdk, UUID uuid, MideVexProto$AdsPage page, MideVexProto$AdsPlacement placement, int pos, AdHandler handler, long loadTime) {
        super(base, uuid, page, placement, pos, handler, loadTime);
        this.mode = 1;
        this.listener = new RewardedAdListener(this);
        this.interstitial = placement.getRewardVideo();
        if (this.interstitial == null) {
            this.interstitial = new MideVexProto$RewardParams();
            ((MideVexProto$RewardParams) this.interstitial).mediaCacheParams = new MideVexProto$MediaCacheParams();
        }

        if (((MideVexProto$RewardParams) this.interstitial).appLovinRewardParams == null) {
            ((MideVexProto$RewardParams) this.interstitial).appLovinRewardParams = new MideVexProto$AppLovinRewardParams();
        }
        params = ((MideVexProto$RewardParams) this.interstitial).appLovinRewardParams;

        if (((MideVexProto$AppLovinRewardParams) params).appLovinClientRTB) {
            handler.postCancel();
        }

        String adUnitId = placement.base.placementId;
        // Application and Activity are unrelated classes, so the cast to Object is needed for this
        // instanceof to compile. Here base is an Application, so this branch always runs and
        // BaseAd gets the tracker's current activity.
        if (!(((Object) base) instanceof Activity)) {
            BaseAd.setTapjoyActivity(EventTracker.getTracker().getActivity());
        }

        this.rewarded = MaxRewardedAd.getInstance(adUnitId, sdk, activity);
        ((MaxRewardedAd) this.rewarded).setListener((MaxRewardedAdListener) listener);
        ((MaxRewardedAd) this.rewarded).setRevenueListener(adRevenueListener);
        ((MaxRewardedAd) this.rewarded).loadAd();
    }

    /**
     * The interstitial constructor always sets mode 0. INTERSTITIAL_EXPRESS reads the
     * interstitial-express params, and any other format reads the ext-interstitial-express params.
     * Either way, defaults fill missing messages, so this.params is non-null.
     */
    public FullscreenAd(ContextWrapper base, Activity activity, AppLovinSdk sdk, AdFormat format, UUID uuid, MideVexProto$AdsPage page, MideVexProto$AdsPlacement placement, int pos, AdHandler handler, long loadTime) {
        super(base, uuid, page, placement, pos, handler, loadTime);
        this.mode = 0;
        this.listener = new AppLovinAdListener(this);
        this.format = format;
        MideVexProto$AppLovinInterstitialParams params;
        if (this.format == AdFormat.INTERSTITIAL_EXPRESS) {
            MideVexProto$InterstitialExpressParams interstitialParams = placement.getInterstitialExpress();
            if (interstitialParams == null) {
                interstitialParams = new MideVexProto$InterstitialExpressParams();
            }
            if (interstitialParams.appLovinInterstitialParams == null) {
                interstitialParams.appLovinInterstitialParams = new MideVexProto$AppLovinInterstitialParams();
            }
            params = interstitialParams.appLovinInterstitialParams;
        } else {
            MideVexProto$ExtInterstitialExpressParams extInterstitialExpress = placement.getExtInterstitialExpress();
            if (extInterstitialExpress == null) {
                extInterstitialExpress = new MideVexProto$ExtInterstitialExpressParams();
            }
            if (extInterstitialExpress.appLovinInterstitialParams == null) {
                extInterstitialExpress.appLovinInterstitialParams = new MideVexProto$AppLovinInterstitialParams();
            }
            params = extInterstitialExpress.appLovinInterstitialParams;
        }
        this.params = params;
        if (((MideVexProto$AppLovinInterstitialParams) this.params).appLovinClientRTB) {
            handler.postCancel();
        }

        String adUnitId = placement.base.placementId;
        // In this constructor base may be an Activity, and then BaseAd's activity hook is left
        // unchanged.
        if (!(((Object) base) instanceof Activity)) {
            BaseAd.setTapjoyActivity(EventTracker.getTracker().getActivity());
        }

        // appOpenAds decides which single SDK object is created, appOpen or interstitial.
        // bindActivity and releaseResources null-check both fields to cope with this.
        if (((MideVexProto$AppLovinInterstitialParams) this.params).appOpenAds) {
            MaxAppOpenAd appOpenAd = new MaxAppOpenAd(adUnitId, sdk);
            this.appOpen = appOpenAd;
            appOpenAd.setListener(listener);
            ((MaxAppOpenAd) this.appOpen).setRevenueListener(adRevenueListener);
            ((MaxAppOpenAd) this.appOpen).loadAd();
        } else {
            MaxInterstitialAd mediationInterstitialAd = new MaxInterstitialAd(adUnitId, sdk, activity);
            this.interstitial = mediationInterstitialAd;
            mediationInterstitialAd.setListener(listener);
            ((MaxInterstitialAd) this.interstitial).setRevenueListener(adRevenueListener);
            ((MaxInterstitialAd) this.interstitial).loadAd();
        }
    }

    /**
     * Both modes clear the reporter's listener, then destroy and null whichever SDK objects are
     * non-null. In mode 0, interstitial is only ever a MaxInterstitialAd or null, so its cast
     * holds. Mode 1 touches only rewarded, so interstitial keeps the RewardParams and appOpen
     * keeps the verifier.
     */
    @Override
    protected void releaseResources() {
        AdEventHandler adEventHandler;
        switch (mode) {
            case 0:
                adEventHandler = eventReporter;
                adEventHandler.setListener(null);
                if (interstitial != null) {
                    ((MaxInterstitialAd) interstitial).destroy();
                    interstitial = null;
                }
                if (appOpen != null) {
                    ((MaxAppOpenAd) appOpen).destroy();
                    appOpen = null;
                    break;
                }
                break;
            default:
                adEventHandler = eventReporter;
                adEventHandler.setListener(null);
                if (rewarded != null) {
                    ((MaxRewardedAd) rewarded).destroy();
                    rewarded = null;
                    break;
                }
                break;
        }
    }
}
