/*
 * Base for per-network ad loaders: subclasses supply their network key, their load and show logic,
 * and intent handling. This class gives them the application, the ads manager and the provider
 * parameters looked up by that key. notifyNoFill reports a failed load first to any bidder
 * registered for the request and then to the load callback.
 */
package ads.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.ads.AudienceNetworkAds;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsProviderParams;

import ads.AdFormat;
import ads.AdNetwork;
import ads.loader.AdHandler;
import ads.loader.AdParams;
import app.rtb.BidResult;
import app.rtb.RtbBidder;

import java.util.HashMap;

public abstract class AdLoader2 {

    public Application application;
    public AdsManager adManager;

    public AdLoader2(AdsManager adManager) {
        application = adManager.getApplication();
        this.adManager = adManager;
    }

    /**
     * Skips initialisation when the Audience Network SDK reports it is already initialised;
     * EmptyInitListener ignores the result.
     */
    public static void initAudienceNetwork(Application application) {

        if (!AudienceNetworkAds.isInitialized(application)) {
            AudienceNetworkAds.buildInitSettings(application)
                    .withInitListener(new EmptyInitListener())
                    .initialize();
        }
    }

    protected abstract AdNetwork getKey();

    protected final MideVexProto$AdsProviderParams getProviderParams() {
        return this.adManager.getProviderParams(getKey());
    }

    public abstract boolean loadAd(AdFormat adFormat, AdParams adParams, MideVexProto$AdsPlacement placement, int requestCode, AdHandler callback);

    public abstract boolean showAd(Activity activity);

    public abstract boolean handleIntent(Intent intent);

    /**
     * The default is a no-op for loaders with nothing to reset.
     */
    public void reset() {

    }

    protected final void notifyNoFill(AdParams adParams, int requestCode, AdHandler callback, AdError2 error) {
        // Removing the bidder means a second call for the same requestCode reports nothing to it.
        // The no-fill is sent with price 0 and no winning network.
        RtbBidder bidSupport = adParams.removeBiddingSupport(requestCode);
        if (bidSupport != null) {
            bidSupport.notifySuccess(this.application, BidResult.ADS_NO_FILL, 0, null);
        }
        HashMap params = new HashMap();
        String errorMsg = null;
        if (!TextUtils.isEmpty(errorMsg)) {
            params.put("message", errorMsg);
        }
        // The callback always runs later on the main thread, even when this method is called
        // there.
        new Handler(Looper.getMainLooper()).post(new ErrorCallbackTask(callback, requestCode, error, params));
    }
}
