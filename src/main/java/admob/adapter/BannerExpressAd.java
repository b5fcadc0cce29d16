/*
 * Builds and loads an AdMob banner as soon as it is constructed, sized from the requested pixel
 * size and optionally collapsible, with AdListenerAdapter type 0 routing SDK events back here.
 * After that, load only chooses how the banner is handed out: as a plain view, or wrapped in an
 * AdViewFragment when the params ask for a fragment. releaseResources detaches and destroys the
 * AdView.
 */
package admob.adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto$BannerExpressParams;

import java.util.UUID;

import ads.AdFormat;
import ads.FragmentAd;
import ads.ViewAd;
import ads.loader.AdHandler;
import ads.loader.AdParams;

public final class BannerExpressAd extends BaseAdmobAd implements ViewAd, FragmentAd {
    /**
     * Set by load from adParams.isFragment; getView and getFragment each return a value in only
     * one of the two modes.
     */
    private boolean expanded = false;
    /**
     * 0 means a normal banner; the value comes from the placement's AdMob banner params when those
     * are present.
     */
    int collapsibleType = 0;
    AdView adView;
    private AdViewFragment fragment;

    public BannerExpressAd(ContextWrapper contextWrapper, UUID uuid, MideVexProto$AdsPage adsPage, Size size, MideVexProto$AdsPlacement adsPlacement, int i, AdHandler adHandler, long j) {
        super(contextWrapper, uuid, adsPage, adsPlacement, i, adHandler, j);
        int i2;
        AdListenerAdapter listener = new AdListenerAdapter(this, 0);
        String str = adsPlacement.base.placementId;
        MideVexProto$BannerExpressParams bannerExpress = adsPlacement.getBannerExpress();
        if (!(bannerExpress == null || bannerExpress.admobBannerParams == null)) {
            this.collapsibleType = bannerExpress.admobBannerParams.collapsibleType;
        }
        // -1 stands for no fixed height, which selects the adaptive size below.
        int i3 = -1;
        // A width of -1 means the full screen width
        if (size.getWidth() == -1) {
            DisplayMetrics displayMetrics = contextWrapper.getApplicationContext().getResources().getDisplayMetrics();
            i2 = new Size(displayMetrics.widthPixels, displayMetrics.heightPixels).getWidth();
        } else {
            i2 = size.getWidth();
        }
        // Convert pixels to dp
        Context context = getContext();
        // Rounds to the nearest dp: 1080 px at density 2.75 gives 392.7 + 0.5, which truncates to
        // 393.
        int dp = (int) (i2 / context.getApplicationContext().getResources().getDisplayMetrics().density + 0.5F);
        if (size.getHeight() > 0) {
            Context context2 = getContext();
            i3 = (int) (size.getHeight() / context2.getApplicationContext().getResources().getDisplayMetrics().density + 0.5F);
        }
        AdSize currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(contextWrapper, dp);
        // A positive height gives a fixed width-by-height size; otherwise the anchored adaptive
        // height for this width in the current orientation is used.
        AdSize adSize2 = i3 > 0 ? new AdSize(dp, i3) : currentOrientationAnchoredAdaptiveBannerAdSize;
        this.adView = new AdView(contextWrapper);
        this.adView.setAdUnitId(str);
        this.adView.setAdSize(adSize2);
        AdRequest.Builder builder = new AdRequest.Builder();
        // 1 requests a bottom-anchored collapsible banner and 2 a top-anchored one; any other
        // non-zero type still attaches an empty extras bundle.
        if (this.collapsibleType != 0) {
            Bundle bundle = new Bundle();
            if (this.collapsibleType == 1) {
                bundle.putString("collapsible", "bottom");
            } else if (this.collapsibleType == 2) {
                bundle.putString("collapsible", "top");
            }
            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }
        AdRequest build = builder.build();
        // The test-device flag is recorded from the built request before loading, for later event
        // params.
        checkTestDevice(build);
        // The listener is attached before loadAd so no early callback is missed.
        this.adView.setAdListener(listener);
        this.adView.loadAd(build);
    }

    @Override
    public final AdFormat getFormat() {
        return AdFormat.BANNER_EXPRESS;
    }

    @Override
    public final View getView() {
        if (this.expanded) {
            return null;
        }
        return this.adView;
    }

    @Override
    public final Fragment getFragment() {
        if (this.expanded) {
            if (this.fragment == null) {
                // Created once and reused, so the same AdView is never wrapped in two fragments.
                this.fragment = AdViewFragment.create(this.adView);
            }
            return this.fragment;
        }
        return null;
    }

    @Override
    public final void load(AdParams adParams) {
        // Requests no ad, because the request was already sent in the constructor.
        this.expanded = adParams.isFragment();
    }

    @Override
    protected final void releaseResources() {
        // Listeners are cleared before destroy so no callback reaches this ad after release.
        // adView is then nulled, after which getView returns null.
        this.eventReporter.setListener(null);
        BaseAdView baseAdView = this.adView;
        if (baseAdView != null) {
            baseAdView.setAdListener(null);
            this.adView.destroy();
            this.adView = null;
        }
    }
}
