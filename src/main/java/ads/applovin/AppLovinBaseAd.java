/*
 * Shared base for AppLovin ads. It keeps the loaded MaxAd's network, placement, DSP and price
 * details, turns load results into messages on an AdHandler, and can wrap the ad in an RTB offer.
 * Listeners call applyAdInfo, then initAdObject, then onLoadSuccess, or call onLoadFailed on
 * error. Both result methods clear the handler, so only the first result is reported. Expiry uses
 * the elapsed-realtime clock (success time plus the TTL given at construction), while load and
 * request times are wall-clock milliseconds.
 */
package ads.applovin;

import android.content.ContextWrapper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.protobuf.nano.MessageNano;
import com.zenralix.midevex.proto.nano.RTBProto$AppLovinRTBOffer;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPlacement;

import ads.AdNetwork;
import ads.core.AdError2;
import ads.core.AdEventHandler;
import ads.core.AdValue2;
import ads.core.BaseAd;
import ads.core.EventBuilder;
import ads.loader.AdHandler;
import ads.loader.AdParams;
import ads.loader.PageLoader;
import ads2.PageAdUtils;
import app.rtb.BidResult;
import app.rtb.RtbBidder;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public abstract class AppLovinBaseAd
        extends BaseAd {
    protected long loadedAtMs;
    protected AdHandler handler;

    protected String networkPlacement;
    protected String networkName;
    protected AdNetwork networkType;
    protected String dspName;

    protected int slotIndex;
    /**
     * How long a loaded ad stays usable; onLoadSuccess adds it to elapsedRealtime to get
     * expiresAtMs.
     */
    private final long ttlMs;
    protected long requestTimeMs;
    protected long expiresAtMs;
    /**
     * Revenue callbacks for this ad go through AppLovinAdListener, which refreshes adValue and
     * then reports a paid event.
     */
    protected MaxAdRevenueListener adRevenueListener = new AppLovinAdListener(this);
    protected final AdEventHandler eventReporter;

    public AppLovinBaseAd(ContextWrapper contextWrapper, UUID uuid, MideVexProto$AdsPage page,
            MideVexProto$AdsPlacement placement, int slotIndex, AdHandler adHandler,
            long ttlMs) {
        super(contextWrapper, uuid, page, placement);
        this.handler = adHandler;
        this.ttlMs = ttlMs;
        this.slotIndex = slotIndex;
        this.requestTimeMs = System.currentTimeMillis();
        this.eventReporter = new AdEventHandler(this);
    }

    /**
     * Copies the ad's network name and placement, maps the name to an AdNetwork, and fills adValue
     * with price, precision and source fields. A null ad leaves every field unchanged.
     */
    protected final void applyAdInfo(MaxAd ad) {
        if (ad != null) {
            this.networkPlacement = ad.getNetworkPlacement();
            String name = ad.getNetworkName();
            this.networkName = name;
            AdNetwork network = AdNetwork.UNKNOWN;
            AdNetwork[] values = AdNetwork.values();
            for (int i = 0; i < values.length; i++) {
                AdNetwork network2 = values[i];
                Locale locale = Locale.ROOT;
                // Matching is a case-insensitive substring test against each enum label, in
                // declaration order.
                if (name.toLowerCase(locale).contains(network2.label.toLowerCase(locale))) {
                    network = network2;
                    break;
                } else if (name.toLowerCase(locale).contains("meta")) {
                    network = AdNetwork.FACEBOOK;
                    break;
                } else if (name.toLowerCase(locale).contains("liftoff")) {
                    network = AdNetwork.VUNGLE;
                    break;
                }
            }
            this.networkType = network;
            AdValue2 priceInfo = this.adValue;
            // Price is in units of 1e-5 of the revenue, truncated: a revenue of 0.5 gives 50000.
            priceInfo.precisePrice = (int) (ad.getRevenue() * 1e5d);
            // Precision strings not listed below keep type 0.
            priceInfo.precisionType = 0;
            switch (ad.getRevenuePrecision()) {
                case "estimated":
                    priceInfo.precisionType = 1;
                    break;
                case "publisher_defined":
                    priceInfo.precisionType = 2;
                    break;
                case "exact":
                    priceInfo.precisionType = 3;
                    break;
            }
            ad.getRevenue();
            priceInfo.precisionTag = ad.getNetworkName();
            priceInfo.sourceId = ad.getAdUnitId();
            priceInfo.sourceName = ad.getFormat().getDisplayName();
            this.dspName = ad.getDspName();
        }
    }

    /**
     * Reports a load failure at most once, because the handler is cleared afterwards. The code is
     * mapped to an AdError2, and when a message exists the extra map carries both the code and the
     * message.
     */
    protected final void onLoadFailed(int code, String message) {
        if (this.handler != null) {
            if (message == null) {
                this.handler.postLoadResult(this.slotIndex, ErrorMapper.mapError(code), new HashMap());
            } else {
                AdError2 error = ErrorMapper.mapError(code);
                HashMap map = new HashMap<>();
                map.put("code", code);
                map.put("message", message);
                this.handler.postLoadResult(this.slotIndex, error, map);
            }
            // If an RTB offer was already created for this ad, it is told there was no fill.
            if (this.adapter != null) {
                this.adapter.notifySuccess(getContext(), BidResult.ADS_NO_FILL, 0, null);
            }
            this.handler = null;
            release();
        }
    }

    /**
     * Records the load and expiry times and hands the ad to the handler once; later calls do
     * nothing because the handler is cleared.
     */
    protected final void onLoadSuccess() {
        if (this.handler != null) {
            this.loadedAtMs = System.currentTimeMillis();
            this.expiresAtMs = SystemClock.elapsedRealtime() + this.ttlMs;
            // With an RTB offer, the offer's base is posted for bidding and the slot is closed
            // with message 7 carrying SKIPPED_BY_DYNAMIC_PLACEMENT. Without one, message 1
            // delivers this ad to the slot directly.
            if (this.adapter != null) {
                AdHandler adHandler = this.handler;
                int i = this.slotIndex;
                RTBProto$AppLovinRTBOffer offer = (RTBProto$AppLovinRTBOffer) ((RtbOffer) this.adapter).getPayload();
                adHandler.postOffer(offer.base, this);
                adHandler.obtainMessage(7, i, 0, AdError2.SKIPPED_BY_DYNAMIC_PLACEMENT).sendToTarget();
            } else {
                this.handler.obtainMessage(1, this.slotIndex, 0, this).sendToTarget();
            }
            this.handler = null;
        }
    }

    /**
     * Creates the RTB offer only once, priced from the given value, with this ad as its listener.
     * Any failure is printed and leaves adapter null, so onLoadSuccess then takes the direct path.
     */
    protected final void initAdObject(int price) {
        if (this.adapter == null) {
            try {
                getRequestId().toString();
                getPageName();
                MideVexProto$AdsPlacement placement = this.placement;
                int sequence = PageLoader.NO_SEQUENCE;
                // work on a copy of the placement; fall back to the original if copying fails
                try {
                    placement = MideVexProto$AdsPlacement.parseFrom(MessageNano.toByteArray(placement));
                } catch (Throwable ignored) {

                }
                RtbBidder adapter2 = RtbOffer.createOffer(placement, price);
                adapter2.setListener(this);
                this.adapter = adapter2;
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public abstract void applyParams(AdParams params);

    public abstract void onShow();

    public abstract void onHide();

    @Override
    public final void load(AdParams params) {
        // Loading is delegated entirely to the subclass's applyParams.
        applyParams(params);
    }

    @Override
    public final long getTimestamp() {
        return this.requestTimeMs;
    }

    @Override
    public final long getExpiry() {
        return this.expiresAtMs;
    }

    @Override
    public final void setCallback(PageAdUtils pageAdUtils) {
        // After release no listener is attached, so no events reach the page.
        if (!this.released) {
            this.eventReporter.setListener(pageAdUtils);
        }
    }


    @Override
    public final AdNetwork getNetwork() {
        // Before any ad info arrives networkType is null, so the network defaults to APPLOVIN.
        return this.networkType != null ? this.networkType : AdNetwork.APPLOVIN;
    }

    @Override
    public final long getLoadedTime() {
        return this.loadedAtMs;
    }

    @Override
    public final AdNetwork getSourceNetwork() {
        return AdNetwork.APPLOVIN;
    }

    @Override
    public final void addEventParams(EventBuilder builder) {
        // Only non-empty details are added. The network name goes under two keys, and the base
        // class params are appended after these.
        if (!TextUtils.isEmpty(this.networkPlacement)) {
            builder.putParam(this.networkPlacement, "applovin_network_placement");
        }
        if (!TextUtils.isEmpty(this.networkName)) {
            builder.putParam(this.networkName, "applovin_network_name");
            builder.putParam(this.networkName, "ads_source_name");
        }
        if (!TextUtils.isEmpty(this.dspName)) {
            builder.putParam(this.dspName, "applovin_dsp_name");
        }

        super.addEventParams(builder);
    }
}
