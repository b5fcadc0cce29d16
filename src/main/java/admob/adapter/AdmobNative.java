/*
 * Loads a Google native ad as soon as it is constructed and renders it in a TemplateView, which
 * callers get either directly or wrapped in a fragment. NativeAdListener2 stores the loaded ad in
 * the nativeAd field. load(AdParams) must run before the first getView or getFragment call,
 * because it sets the fragment flag and an optional resource object that fix the layout. The
 * TemplateView is built once and cached, so later changes to style or resources do not change it.
 * releaseResources destroys the ad and drops the view.
 */
package admob.adapter;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;

import free.proxy.browser.privatbrowser.sites.unblock.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.zenralix.midevex.proto.nano.MideVexProto$AdmobNativeExpressParams;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto$NativeExpressParams;

import java.util.UUID;

import ads.AdFormat;
import ads.FragmentAd;
import ads.ViewAd;
import ads.core.ViewHolderFragment;
import ads.loader.AdHandler;
import ads.loader.AdParams;
import ads2.NativeAdResources;

public final class AdmobNative extends BaseAdmobAd implements ViewAd, FragmentAd {
    private ViewHolderFragment fragment;
    NativeAd nativeAd;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    /**
     * Layout selector from placement params: 1, 3 and 4 pick specific layouts; any other value,
     * including the default 2, picks the medium template.
     */
    private int nativeStyle;
    /**
     * Set only by load; while false, getView returns the template view and getFragment returns
     * null, and the reverse when true.
     */
    private boolean useFragment;
    private TemplateView templateView;
    /**
     * When present, it overrides nativeStyle and forces the layout_admob_native_ad_view layout.
     */
    private NativeAdResources nativeResource;

    public AdmobNative(Application application, UUID uuid, MideVexProto$AdsPage adsPage, MideVexProto$AdsPlacement adsPlacement, int i, AdHandler adHandler, long j) {
        super(application, uuid, adsPage, adsPlacement, i, adHandler, j);
        this.useFragment = false;
        this.nativeStyle = 2;
        // The listener is created here, before the loader, because the builder needs it before the
        // request is sent.
        this.nativeListener = new NativeAdListener2(this);
        AdListenerAdapter adListenerAdapter = new AdListenerAdapter(this, 1);
        MideVexProto$NativeExpressParams nativeExpress = adsPlacement.getNativeExpress();
        if (nativeExpress == null) {
            nativeExpress = new MideVexProto$NativeExpressParams();
        }
        // Filling in empty parameter objects lets nativeStyle and adChoicesLocation be read
        // without null checks.
        if (nativeExpress.admobNativeExpressParams == null) {
            nativeExpress.admobNativeExpressParams = new MideVexProto$AdmobNativeExpressParams();
        }
        this.nativeStyle = nativeExpress.admobNativeExpressParams.nativeStyle;
        String str = adsPlacement.base.placementId;
        // adChoicesLocation from the placement is passed straight to the SDK's AdChoices placement
        // option.
        AdLoader build = new AdLoader.Builder(application, str).forNativeAd(this.nativeListener).withAdListener(adListenerAdapter).withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(nativeExpress.admobNativeExpressParams.adChoicesLocation).build()).build();
        AdRequest build2 = new AdRequest.Builder().build();
        checkTestDevice(build2);
        build.loadAd(build2);
    }

    private TemplateView getTemplateView() {
        // The view and its layout are chosen only on the first call; later calls return the cached
        // view unchanged.
        if (this.templateView == null) {
            this.templateView = new TemplateView(this.context);
            int i = this.nativeStyle;
            int i2 = R.layout.gnt_medium_template_view;
            // Example: nativeStyle 3 gives gnt_custom_medium_view, and nativeStyle 7 falls through
            // to gnt_medium_template_view; a non-null nativeResource replaces either choice.
            if (i == 1) {
                i2 = R.layout.gnt_small_template_view;
            } else if (i == 3) {
                i2 = R.layout.gnt_custom_medium_view;
            } else if (i == 4) {
                i2 = R.layout.gnt_custom_small_view;
            }
            if (this.nativeResource != null) {
                i2 = R.layout.layout_admob_native_ad_view;
            }
            this.templateView.e(i2);
            NativeAd nativeAd = this.nativeAd;
            // The ad is passed to the view only if it has already loaded when the view is first
            // built.
            if (nativeAd != null) {
                this.templateView.d(nativeAd);
            }
        }
        return this.templateView;
    }

    @Override // ads.Ad
    public final AdFormat getFormat() {
        return AdFormat.NATIVE_EXPRESS;
    }

    @Override // ads.ViewAd
    public final Fragment getFragment() {
        if (this.useFragment) {
            // The fragment is created once around the cached template view and reused on later
            // calls.
            if (this.fragment == null) {
                this.fragment = ViewHolderFragment.withView(getTemplateView());
            }
            return this.fragment;
        }
        return null;
    }

    @Override // ads.ViewAd
    public final View getView() {
        if (this.useFragment) {
            return null;
        }
        return getTemplateView();
    }

    @Override // ads.Ad
    public final void load(AdParams adParams) {
        // Values under "admob_native_res" that are not NativeAdResources are ignored, leaving
        // nativeResource unchanged.
        this.useFragment = adParams.isFragment();
        Object obj = adParams.get("admob_native_res");
        if (obj instanceof NativeAdResources) {
            this.nativeResource = (NativeAdResources) obj;
        }
    }

    @Override // ads.core.BaseAd
    protected final void releaseResources() {
        this.eventReporter.setListener(null);
        NativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            // The SDK ad is destroyed before its reference is cleared; both fields become null so
            // a later getView would build a fresh view with no ad.
            nativeAd.destroy();
            this.nativeAd = null;
        }
        TemplateView templateView = this.templateView;
        if (templateView != null) {
            templateView.a();
            this.templateView = null;
        }
    }
}
