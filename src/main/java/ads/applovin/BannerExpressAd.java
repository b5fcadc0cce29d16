/*
 * Loads one AppLovin MAX banner and offers it to the host either as a plain view or, when the load
 * parameters ask for a fragment, wrapped in an AdFragment. The constructor resolves the
 * placement's banner params, creates the MaxAdView with the shared revenue listener and an
 * AppLovinBannerListener, and starts loading at once. The container is built lazily on the first
 * getView or getFragment call, and its first attach to a window reports the impression.
 * applyParams must run before either getter, because it decides which of the two returns non-null.
 */
package ads.applovin;

import android.content.ContextWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto$AppLovinBannerParams;
import com.zenralix.midevex.proto.nano.MideVexProto$BannerExpressParams;

import java.util.UUID;

import ads.AdFormat;
import ads.FragmentAd;
import ads.ViewAd;
import ads.loader.AdHandler;
import ads.loader.AdParams;
import app.telemetry.device.DeviceUtils;

public final class BannerExpressAd extends AppLovinBaseAd implements ViewAd, FragmentAd, View.OnAttachStateChangeListener {
    private final MaxAdViewAdListener adListener = new AppLovinBannerListener(this);
    private MaxAdView adView;
    /**
     * Must be non-null by the time createContainer first runs, since the container height is read
     * from ad.getSize().
     */
    MaxAd ad;
    MideVexProto$AppLovinBannerParams bannerParams;

    /**
     * Set from AdParams.isFragment(). When true, the ad is served only through getFragment and
     * getView returns null. When false, the reverse holds.
     */
    private boolean hidden = false;
    /**
     * Keeps notifyShown to a single call even if the container is detached and attached again.
     */
    private boolean attachReported = false;
    private FrameLayout container;
    private AdFragment fragment;

    public BannerExpressAd(ContextWrapper base, AppLovinSdk sdk, UUID uuid, MideVexProto$AdsPage page, MideVexProto$AdsPlacement placement, int pos, AdHandler handler, long loadTime) {
        super(base, uuid, page, placement, pos, handler, loadTime);

        String adUnitId = placement.base.placementId;

        // Missing messages are replaced with defaults, so bannerParams is never null. A fresh nano
        // message has false booleans, so the defaults mean no client RTB and no auto refresh.
        MideVexProto$BannerExpressParams bannerParams0 = placement.getBannerExpress();
        if (bannerParams0 == null) {
            bannerParams0 = new MideVexProto$BannerExpressParams();
            bannerParams0.appLovinBannerParams = new MideVexProto$AppLovinBannerParams();
        }

        if (bannerParams0.appLovinBannerParams == null) {
            bannerParams0.appLovinBannerParams = new MideVexProto$AppLovinBannerParams();
        }

        bannerParams = bannerParams0.appLovinBannerParams;

        if (bannerParams.appLovinClientRTB) {
            handler.postCancel();
        }

        adView = new MaxAdView(adUnitId, sdk, base);
        adView.setRevenueListener(adRevenueListener);
        adView.setListener(adListener);
        // auto refresh
        if (bannerParams.autoRefresh) {
            adView.startAutoRefresh();
        } else {
            // 开启pause功能
            adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            adView.stopAutoRefresh();
        }
        // Loading starts inside the constructor, so listener callbacks can arrive before the host
        // has asked for a view.
        adView.loadAd();
    }

    /**
     * Builds the FrameLayout once and caches it, so getView and getFragment share one container
     * and the ad view gets only one parent. The banner fills the width, and its height is the ad's
     * height passed through DeviceUtils.dpToPx. If adView has already been released, an empty
     * container is returned with no attach listener.
     */
    private FrameLayout createContainer() {
        if (container == null) {
            container = new FrameLayout(context);
            if (adView != null) {
                container.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(ad.getSize().getHeight(), context)));
                container.addOnAttachStateChangeListener(this);
            }
        }
        return container;
    }

    @Override
    public AdFormat getFormat() {
        return AdFormat.BANNER_EXPRESS;
    }

    @Override
    public View getView() {
        return hidden ? null : createContainer();
    }

    @Override
    public Fragment getFragment() {
        // The fragment is created on the first call and reused afterwards, so the same container
        // is never wrapped twice.
        if (hidden) {
            if (fragment == null) {
                fragment = AdFragment.newInstance(createContainer(), adView);
            }
            return fragment;
        }
        return null;
    }

    /**
     * Clears the reporter's listener, then destroys the banner and drops the reference, so a later
     * createContainer builds an empty container.
     */
    @Override
    protected void releaseResources() {
        eventReporter.setListener(null);
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        if (!attachReported) {
            attachReported = true;
            eventReporter.notifyShown();
        }
    }

    /**
     * Detach is ignored: the impression stays reported and the attach listener stays registered.
     */
    @Override
    public void onViewDetachedFromWindow(View view) {
    }

    @Override
    public void applyParams(AdParams params) {
        hidden = params.isFragment();
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }
}
