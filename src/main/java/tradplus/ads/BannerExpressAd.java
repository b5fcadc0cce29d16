/*
 * Wraps a TradPlus TPBanner as a page ad that is handed out either as a plain view or inside a
 * fragment. The constructor starts the SDK load at once, and the listener adapter sends the result
 * through the base class to the page loader. The later load call records whether a fragment was
 * asked for, which decides whether getView or getFragment returns the banner. Shown and paid are
 * reported on the banner's first attach to a window, and release destroys the TPBanner.
 */
package tradplus.ads;

import android.content.ContextWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenralix.midevex.proto.nano.*;
import com.tradplus.ads.open.banner.TPBanner;

import java.util.UUID;

import ads.AdFormat;
import ads.FragmentAd;
import ads.ViewAd;
import ads.core.ViewHolderFragment;
import ads.loader.AdHandler;
import ads.loader.AdParams;

public final class BannerExpressAd extends AbstractTradPlusAd implements ViewAd, FragmentAd, View.OnAttachStateChangeListener {

    private boolean visible = false;
    private boolean attached = false;
    private ViewHolderFragment fragment;
    private TPBanner bannerView;

    public BannerExpressAd(ContextWrapper ctx, UUID uuid, MideVexProto$AdsPage page, MideVexProto$AdsPlacement placement, int index, AdHandler handler, long expireMillis) {
        super(ctx, uuid, page, placement, index, handler, expireMillis);

        BannerAdListenerAdapter bannerAdListenerAdapter = new BannerAdListenerAdapter(this);

        MideVexProto$BannerExpressParams bannerParams = placement.getBannerExpress();
        // With no banner params, or no TradPlus sub-params, empty protos stand in, so the
        // client-RTB flag below reads as false.
        if(bannerParams == null) {
            bannerParams = new MideVexProto$BannerExpressParams();
        }
        if (bannerParams.tradPlusBannerParams == null) {
            bannerParams.tradPlusBannerParams = new MideVexProto$TradPlusBannerParams();
        }

        String placementId = placement.base.placementId;

        // With client-side RTB on, a cancel is posted to the handler before the load. The load
        // still runs, and its result still goes through onLoadSuccess or onLoadFailed.
        if (bannerParams.tradPlusBannerParams.tradPlusClientRTB) {
            handler.postCancel();
        }

        bannerView = new TPBanner(ctx);
        bannerView.setAdListener(bannerAdListenerAdapter);
        // Auto-show is turned off before loading, so showAd is called only from showBanner.
        bannerView.closeAutoShow();
        bannerView.loadAd(placementId);
    }

    @Override
    public final AdFormat getFormat() {
        return AdFormat.BANNER_EXPRESS;
    }

    @Override
    public final View getView() {
        // When load asked for a fragment, this returns null and getFragment hands the banner out
        // instead.
        return visible ? null : showBanner();
    }

    @Override
    @Nullable
    public final Fragment getFragment() {
        if (!visible) {
            return null;
        }
        // The fragment is built once and cached, so showBanner runs only on the first call along
        // this path.
        if (fragment == null) {
            fragment = ViewHolderFragment.withView(showBanner());
        }
        return fragment;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // The flag makes shown and paid go out once, even though each showBanner call adds this
        // listener again.
        if (!attached) {
            attached = true;
            adController.notifyShown();
            adController.notifyPaid(adValue);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }

    private View showBanner() {
        // After release the banner is null, so an empty FrameLayout is returned in its place.
        if(null==bannerView){
            return new FrameLayout(context);
        }else{
            bannerView.showAd();
            bannerView.addOnAttachStateChangeListener(this);
            return bannerView;
        }
    }

    @Override
    public final void load(AdParams params) {
        visible = params.isFragment();
    }

    @Override
    protected final void releaseResources() {
        super.releaseResources();
        if (null != bannerView) {
            bannerView.onDestroy();
            bannerView = null;
        }
    }

    @Override
    public final void onBidSuccess() {

    }

    @Override
    public final void onBidFailure() {

    }
}
