package tradplus.ads;

import android.content.ContextWrapper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tradplus.ads.base.bean.TPAdError;

import com.zenralix.midevex.proto.nano.*;

import java.util.HashMap;
import java.util.UUID;

import ads.AdNetwork;
import ads2.PageAdUtils;
import ads.core.AdError2;
import ads.core.AdEventHandler;
import ads.core.BaseAd;
import ads.core.EventBuilder;
import ads.loader.AdHandler;

/**
 * Base for every TradPlus ad. It records its creation time, reports TRADPLUS as both network and
 * source, and owns the event handler that forwards to the page callback.
 */
public abstract class AbstractTradPlusAd extends BaseAd {

    /**
     * Set once, when the object is built. getTimestamp returns it, so the ad's age counts from
     * construction, not from load completion.
     */
    protected long createdAtMillis = System.currentTimeMillis();
    protected final AdEventHandler adController;
    /** Set until the load's result is posted to the page loader (message 1 or the failure). */
    private AdHandler handler;
    private final int slotIndex;
    private final long ttlMillis;
    private long expiresAtMillis;

    public AbstractTradPlusAd(ContextWrapper ctx, UUID uuid, MideVexProto$AdsPage page, MideVexProto$AdsPlacement placement, int slotIndex, AdHandler handler, long ttlMillis) {
        super(ctx, uuid, page, placement);
        adController = new AdEventHandler(this);
        this.slotIndex = slotIndex;
        this.handler = handler;
        this.ttlMillis = ttlMillis;
    }

    /** The SDK loaded the ad: it goes to the page loader once, and lasts the provider's cache TTL. */
    final void onLoadSuccess() {
        if (handler != null) {
            expiresAtMillis = SystemClock.elapsedRealtime() + ttlMillis;
            handler.obtainMessage(1, slotIndex, 0, this).sendToTarget();
            handler = null;
        }
    }

    /** The SDK's load failed: the page loader gets the code and message once, and the ad is freed. */
    final void onLoadFailed(TPAdError error) {
        if (handler != null) {
            HashMap map = new HashMap<>();
            map.put("code", error.getErrorCode());
            map.put("message", error.getErrorMsg());
            handler.postLoadResult(slotIndex, AdError2.INTERNAL_ERROR, map);
            handler = null;
            release();
        }
    }

    @Override
    public final long getTimestamp() {
        return createdAtMillis;
    }

    /** The SDK showed the ad: shown and paid go to its controller. */
    final void onShown() {
        adController.notifyShown();
        adController.notifyPaid(adValue);
    }

    /** A full-screen ad closed: dismissed and freed. */
    final void onClosed() {
        adController.notifyDismiss();
        release();
    }

    @Override
    public final long getExpiry() {
        return expiresAtMillis;
    }

    @Override
    public final void setCallback(PageAdUtils callback) {
        if (!released) adController.setListener(callback);
    }

    @Override
    public final AdNetwork getNetwork() {
        return AdNetwork.TRADPLUS;
    }

    @Override
    public final long getLoadedTime() {
        return 0;
    }

    @Override
    public final AdNetwork getSourceNetwork() {
        return AdNetwork.TRADPLUS;
    }

    @Override
    public final void addEventParams(EventBuilder eventBuilder) {
        if (!TextUtils.isEmpty(null)) {
            eventBuilder.putParam(null, "tradplus_source_name");
            eventBuilder.putParam(null, "ads_source_name");
        }
        if (!TextUtils.isEmpty(null)) {
            eventBuilder.putParam(null, "tradplus_source_id");
        }
        if (!TextUtils.isEmpty(null)) {
            eventBuilder.putParam(null, "tradplus_network_id");
        }
        if (!TextUtils.isEmpty(null)) {
            eventBuilder.putParam(null, "tradplus_bucket_id");
        }
        eventBuilder.putParam(Boolean.FALSE, "tradplus_is_bidding_network");
        super.addEventParams(eventBuilder);
    }

    @Override
    protected void releaseResources() {
        adController.setListener(null);
    }
}
