/*
 * Plugs the TradPlus SDK into the ad manager as one loader network and builds an ad object for
 * each supported format. Construction checks the bundled adapter version, registers the reward
 * verifier key used by rewarded loads, and initialises the SDK with the provider's app id. loadAd
 * picks the ad class by format and starts its load. The created ad is not kept here; it reports
 * itself to the given handler when its load ends.
 */
package tradplus.ads;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zenralix.midevex.TradPlusAdapter;
import com.zenralix.midevex.proto.nano.*;
import com.tradplus.ads.open.TradPlusSdk;

import ads.AdFormat;
import ads.AdNetwork;
import ads.ConfigRegistry;
import ads.core.AdLoader2;
import ads.core.AdsManager;
import ads.loader.AdHandler;
import ads.loader.AdParams;
import app.proxy.ui.RewardVerifier;

public final class TradPlusAdProvider extends AdLoader2 {
    public TradPlusAdProvider(AdsManager adsManager) {
        super(adsManager);
        // Runs first, so an unexpected adapter version stops construction with an AssertionError
        // before anything is registered or initialised.
        checkSdkVersion();
        // Maps RewardVerifier to the reward_verify key that RewardVideoAd.load reads from its
        // params.
        ConfigRegistry.register(RewardVerifier.class, "reward_verify");
        initSdk();
    }

    private static void checkSdkVersion() {
        // TextUtils.equals treats a null version as a mismatch too, so that also throws.
        if(!TextUtils.equals("9.5.0.1", TradPlusAdapter.getVersion())) {
            throw new AssertionError("MideVex not support tradplus ad SDK(" + TradPlusAdapter.getVersion() + ")");
        }
    }

    private void initSdk() {
        MideVexProto$AdsProviderParams params = getProviderParams();
        // Without provider params the SDK stays uninitialised; an error is logged and the
        // constructor still completes.
        if(params == null) {
            Log.e("MideVex", AdNetwork.TRADPLUS + " AdsProviderParams not provided, abort");
            return;
        }
        TradPlusSdk.initSdk(application, params.appId);
    }

    @Override
    protected final AdNetwork getKey() {
        return AdNetwork.TRADPLUS;
    }

    /**
     * The provider shows nothing itself. Each ad is shown through its own bindActivity, view or
     * fragment.
     */
    @Override
    public final boolean showAd(Activity activity) {
        return false;
    }

    @Override
    public final boolean handleIntent(Intent intent) {
        return false;
    }

    @Override
    public final boolean loadAd(AdFormat adFormat, AdParams adParams, MideVexProto$AdsPlacement placement, int priority, AdHandler adHandler) {
        // dispatch on the ordinal of the requested ad format
        switch (adFormat.ordinal()) {
            // Banners use the request's activity when there is one, and otherwise the application.
            // Their TTL is looked up for BANNER_EXPRESS.
            case 7: {
                long cacheTtlMillis = adManager.getCacheTtlMillis(getKey(), AdFormat.BANNER_EXPRESS);
                adParams.getSize();
                // The new ad is not stored. Its constructor starts the load, and on success it
                // sends itself to adHandler.
                new BannerExpressAd(
                        adParams.getActivity() != null ? adParams.getActivity() : adManager.getApplication(),
                        adParams.getUuid(),
                        adParams.getPage(),
                        placement,
                        priority,
                        adHandler,
                        cacheTtlMillis
                );
                return true;
            }
            case 3: {
                // Native ads are always built on the application context.
                long cacheTtlMillis = adManager.getCacheTtlMillis(getKey(), AdFormat.NATIVE_EXPRESS);
                adParams.getSize();
                new NativeExpressAd(
                        adManager.getApplication(),
                        adParams.getUuid(),
                        adParams.getPage(),
                        placement,
                        priority,
                        adHandler,
                        cacheTtlMillis
                );
                return true;
            }
            // Both ordinals share InterstitialExpressAd and pass the requested format through, so
            // the TTL lookup and getFormat follow that format.
            case 5:
            case 6: {
                long cacheTtlMillis = adManager.getCacheTtlMillis(getKey(), adFormat);
                // isApplication selects the application context; otherwise the request's activity
                // is used.
                ContextWrapper ctx = adParams.isApplication() ? adManager.getApplication() : adParams.getActivity();
                new InterstitialExpressAd(
                        ctx,
                        adFormat,
                        adParams.getUuid(),
                        adParams.getPage(),
                        placement,
                        priority,
                        adHandler,
                        cacheTtlMillis
                );
                return true;
            }
            case 1: {
                // Rewarded video is built on the application context, and its activity arrives
                // later through bindActivity.
                long cacheTtlMillis = adManager.getCacheTtlMillis(getKey(), AdFormat.REWARD_VIDEO);
                new RewardVideoAd(
                        adManager.getApplication(),
                        adParams.getUuid(),
                        adParams.getPage(),
                        placement,
                        priority,
                        adHandler,
                        cacheTtlMillis
                );
                return true;
            }
        }
        // Any other format gets no ad object, and false is returned.
        return false;
    }
}
