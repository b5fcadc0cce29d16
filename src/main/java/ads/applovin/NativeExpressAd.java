/*
 * Loads one AppLovin MAX native ad through a MaxNativeAdLoader and hands the rendered
 * MaxNativeAdView to the host, either as a view or, when the load params ask for a fragment,
 * inside a ViewHolderFragment. The constructor resolves the native params, wires NativeAdListener2
 * and the revenue listener, and starts loading. Styles 3 and 4 render into the app's own layout,
 * and other styles go through the loader without a view. NativeAdListener2 fills adView and ad on
 * success. The first window attach reports the impression and a detach reports dismissal, and
 * releaseResources destroys the ad and the loader.
 */
package ads.applovin;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;
import free.proxy.browser.privatbrowser.sites.unblock.R;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto$AppLovinNativeExpressParams;
import com.zenralix.midevex.proto.nano.MideVexProto$NativeExpressParams;

import ads.AdFormat;
import ads.ConfigRegistry;
import ads.FragmentAd;
import ads.ViewAd;
import ads.core.ViewHolderFragment;
import ads.loader.AdHandler;
import ads.loader.AdParams;
import ads2.NativeAdResources;

public final class NativeExpressAd extends AppLovinBaseAd implements ViewAd, FragmentAd, View.OnAttachStateChangeListener {
    /**
     * Null until NativeAdListener2 sets it on load. Until then, getView and getFragment hand out
     * an empty FrameLayout.
     */
    MaxNativeAdView adView;
    MaxAd ad;
    MideVexProto$AppLovinNativeExpressParams params;

    /**
     * Set only when the load params carry a NativeAdResources under admob_native_res. Here its
     * only effect is forcing the medium layout.
     */
    private NativeAdResources admobRes;
    private ViewHolderFragment fragment;
    /**
     * Set from AdParams.isFragment(). When true, the ad is served only through getFragment and
     * getView returns null.
     */
    private boolean hidden = false;
    private boolean attachReported = false;
    private MaxNativeAdLoader loader;
    /**
     * Copied from params.nativeStyle. The values 3 and 4 select a custom layout, and anything else
     * loads without a view.
     */
    private int style = 0;

    public NativeExpressAd(Application base, AppLovinSdk sdk, AdParams adParams, MideVexProto$AdsPlacement placement, int pos, AdHandler handler, long loadTime) {
        super(base, adParams.getUuid(), adParams.getPage(), placement, pos, handler, loadTime);

        NativeAdListener2 listener2 = new NativeAdListener2(this);

        MideVexProto$NativeExpressParams nativeExpressParams = placement.getNativeExpress();
        if (nativeExpressParams == null) {
            nativeExpressParams = new MideVexProto$NativeExpressParams();
            nativeExpressParams.appLovinNativeExpressParams = new MideVexProto$AppLovinNativeExpressParams();
        }
        if (nativeExpressParams.appLovinNativeExpressParams == null) {
            nativeExpressParams.appLovinNativeExpressParams = new MideVexProto$AppLovinNativeExpressParams();
        }
        params = nativeExpressParams.appLovinNativeExpressParams;
        style = params.nativeStyle;
        if (params.appLovinClientRTB) {
            handler.postCancel();
        }
        String adUnitId = placement.base.placementId;
        loader = new MaxNativeAdLoader(adUnitId, sdk, base);
        loader.setNativeAdListener(listener2);
        loader.setRevenueListener(adRevenueListener);
        // static read; the value is not used
        int registryVersion = ConfigRegistry.NONE;
        Object admobObject = adParams.get("admob_native_res");
        if (admobObject instanceof NativeAdResources) {
            admobRes = (NativeAdResources) admobObject;
        }
        if (style == 3
                || style == 4
        ) {
            // Style 4 uses the small layout and style 3 the medium one. When admob resources are
            // given, the app's own medium layout is used whatever the style (as AdmobNative does),
            // with the same child view ids.
            int id = style == 4 ?
                    R.layout.max_custom_small_view : R.layout.max_custom_medium_view;
            if (admobRes != null) {
                id = R.layout.max_custom_medium_view;
            }
            // The view is built from getContext() and passed to loadAd, so the loader renders the
            // ad into this binder's layout.
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(id)
                    .setTitleTextViewId(R.id.title_text_view)
                    .setBodyTextViewId(R.id.body_text_view)
                    .setAdvertiserTextViewId(R.id.advertiser_text_view)
                    .setIconImageViewId(R.id.icon_image_view)
                    .setMediaContentViewGroupId(R.id.media_view_container)
                    .setOptionsContentViewGroupId(R.id.options_view)
                    .setCallToActionButtonId(R.id.cta_button)
                    .build();
            MaxNativeAdView view = new MaxNativeAdView(binder, getContext());
            loader.loadAd(view);

        } else {
            // Without a supplied view, the rendered view arrives through onNativeAdLoaded.
            loader.loadAd();
        }
    }

    @Override
    public AdFormat getFormat() {
        return AdFormat.NATIVE_EXPRESS;
    }

    @Override
    public View getView() {
        // Before the load finishes, each call returns a new empty FrameLayout without the attach
        // listener, so no impression is reported for it.
        if (!hidden) {
            if (adView == null) {
                return new FrameLayout(context);
            }
            // The listener is added on every call, and attachReported still limits notifyShown to
            // one call.
            adView.addOnAttachStateChangeListener(this);
            return adView;
        }
        return null;
    }

    @Override
    public Fragment getFragment() {
        if (hidden) {
            // The fragment is cached from its first call. If that call happens before the load
            // finishes, it keeps the empty FrameLayout even after adView arrives.
            if (fragment == null) {
                if (adView == null) {
                    fragment = ViewHolderFragment.withView(new FrameLayout(context));
                } else {
                    adView.addOnAttachStateChangeListener(this);
                    fragment = ViewHolderFragment.withView(adView);
                }
            }
            return fragment;
        }
        return null;
    }

    /**
     * The loaded ad is destroyed through the loader before the loader itself is destroyed and
     * nulled. The adView and ad references are then dropped without removing the view from any
     * parent.
     */
    @Override
    protected void releaseResources() {
        eventReporter.setListener(null);
        if (loader != null) {
            if (ad != null) {
                loader.destroy(ad);
            }
            loader.destroy();
            loader = null;
        }
        if (adView != null) {
            adView = null;
        }
        if (ad != null) {
            ad = null;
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
     * The first detach removes this listener and reports dismissal. After that, no attach or
     * detach events reach this object unless getView adds the listener again.
     */
    @Override
    public void onViewDetachedFromWindow(View view) {
        if (adView != null) {
            adView.removeOnAttachStateChangeListener(this);
        }
        eventReporter.notifyDismiss();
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
