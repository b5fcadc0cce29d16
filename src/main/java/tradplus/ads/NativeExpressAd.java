/*
 * Wraps a TradPlus TPNative ad as a page ad that renders into a FrameLayout container and is
 * handed out as a view or inside a fragment. The constructor creates the container and starts the
 * load. The adapter posts the load result to the page loader and forwards impressions, clicks and
 * closes. Rendering waits until the container is first attached to a window, when the ad is
 * inflated with the list-item layout. The SDK's impression callback then reports it shown.
 */
package tradplus.ads;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenralix.midevex.proto.nano.*;
import free.proxy.browser.privatbrowser.sites.unblock.R;
import com.tradplus.ads.open.nativead.TPNative;

import java.util.UUID;

import ads.AdFormat;
import ads.FragmentAd;
import ads.ViewAd;
import ads.core.ViewHolderFragment;
import ads.loader.AdHandler;
import ads.loader.AdParams;

public final class NativeExpressAd extends AbstractTradPlusAd implements ViewAd, FragmentAd, View.OnAttachStateChangeListener {
    private boolean visible = false;
    private boolean attached = false;
    private ViewHolderFragment fragment;
    private FrameLayout container;
    private final TPNative nativeAd;

    public NativeExpressAd(@NonNull Application application, UUID uuid, MideVexProto$AdsPage page, MideVexProto$AdsPlacement placement, int index, AdHandler handler, long cacheTtlMillis) {
        super(application, uuid, page, placement, index, handler, cacheTtlMillis);

        NativeAdListenerAdapter nativeAdListenerAdapter = new NativeAdListenerAdapter(this);

        MideVexProto$NativeExpressParams nativeParams = placement.getNativeExpress();
        if(nativeParams == null) {
            nativeParams = new MideVexProto$NativeExpressParams();
        }
        // Empty protos stand in for missing params, so the client-RTB flag reads as false.
        if (nativeParams.tradPlusNativeExpressParams == null) {
            nativeParams.tradPlusNativeExpressParams = new MideVexProto$TradPlusNativeExpressParams();
        }
        String placementId = placement.base.placementId;
        // A cancel is posted to the handler when client RTB is on, yet the load below still
        // starts.
        if (nativeParams.tradPlusNativeExpressParams.tradPlusClientRTB) {
            handler.postCancel();
        }
        // The container exists before the ad loads, so it can be handed out and attached before
        // showAd fills it.
        container = new FrameLayout(application);
        nativeAd = new TPNative(application, placementId);
        nativeAd.setAdListener(nativeAdListenerAdapter);
        nativeAd.loadAd();
    }

    @Override
    public final AdFormat getFormat() {
        return AdFormat.NATIVE_EXPRESS;
    }

    @Override
    public final View getView() {
        // Returns null when a fragment was requested. Otherwise it returns the container, or an
        // empty FrameLayout if the container is null.
        return visible ? null : container == null ? new FrameLayout(context) : showNativeAd();
    }

    @Override
    @Nullable
    public final Fragment getFragment() {
        if (!visible) {
            return null;
        }
        if (fragment == null) {
            // Built once and cached, so along this path the attach listener is added to the
            // container only once.
            fragment = ViewHolderFragment.withView(container == null ? new FrameLayout(context) : showNativeAd());
        }
        return fragment;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // Only the first attach renders the ad into the container. Later detaches and reattaches
        // leave it as it is.
        if (!attached) {
            attached = true;
            nativeAd.showAd(container, R.layout.tp_native_ad_list_item);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }

    private View showNativeAd() {
        container.addOnAttachStateChangeListener(this);
        return container;
    }

    @Override
    public final void load(AdParams params) {
        // Records whether the caller wants a fragment, which getView and getFragment branch on.
        visible = params.isFragment();
    }

    @Override
    protected final void releaseResources() {
        super.releaseResources();
        if (null != nativeAd) {
            nativeAd.onDestroy();
        }
    }

    @Override
    public final void onBidSuccess() {

    }

    @Override
    public final void onBidFailure() {

    }
}
