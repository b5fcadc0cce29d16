package tradplus.ads;

import android.content.ContextWrapper;
import android.text.TextUtils;

import com.zenralix.midevex.proto.nano.*;

import java.util.UUID;

import ads.AdNetwork;
import ads2.PageAdUtils;
import ads.core.AdEventHandler;
import ads.core.BaseAd;
import ads.core.EventBuilder;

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

    public AbstractTradPlusAd(ContextWrapper ctx, UUID uuid, MideVexProto$AdsPage page, MideVexProto$AdsPlacement placement) {
        super(ctx, uuid, page, placement);
        adController = new AdEventHandler(this);
    }

    @Override
    public final long getTimestamp() {
        return createdAtMillis;
    }

    @Override
    public final long getExpiry() {
        return 0;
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
    public final long getCost() {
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
