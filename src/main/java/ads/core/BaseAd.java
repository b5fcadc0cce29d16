/*
 * Holds the common state and behaviour of a loaded ad. That state is the context, request id, page
 * and placement config it was loaded for, a price record seeded from the placement eCPM, an
 * optional bidding adapter and free-form extras. release() frees resources once and also makes
 * isExpired report true, which is how the cache drops the ad. An unreleased ad that reaches
 * finalize is handed to a main-thread handler that frees its resources. The extras and the price
 * record feed the event parameters built by addEventParams and createRawEvent.
 */
package ads.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPlacement;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import ads.Ad;
import ads.EventTracker;
import ads.loader.AdParams;
import app.rtb.BidListener;
import app.rtb.BidResult;
import app.rtb.RtbBidder;

public abstract class BaseAd implements Ad, BidListener {
    /**
     * Shared by all ads; finalize posts to it so that releaseResources runs on the main thread
     * rather than on the finalizer thread.
     */
    private static final Handler releaseHandler = new ReleaseHandler(Looper.getMainLooper());
    protected final UUID requestId;
    public final AdValue2 adValue = new AdValue2();
    protected final Context context;
    protected final MideVexProto$AdsPage page;
    protected final MideVexProto$AdsPlacement placement;
    /**
     * Set by release(); isExpired treats a released ad as expired.
     */
    protected boolean released = false;
    /**
     * Starts null; when present, it supplies the price and receives auction results.
     */
    protected RtbBidder adapter;
    private HashMap extras = new HashMap();

    public BaseAd(ContextWrapper contextWrapper, UUID requestId, MideVexProto$AdsPage page, MideVexProto$AdsPlacement placement) {
        this.context = contextWrapper;
        this.requestId = requestId;
        this.page = page;
        this.placement = placement;
        this.adValue.precisePrice = placement.base.ecpm;
        this.adapter = null;
    }

    public static void onResumeIronSource(Activity activity) {
        // Checks for the class first, so nothing is called when the library is absent or activity
        // is null.
        if (activity != null && AdsManager.classExists("com.ironsource.mediationsdk.IronSource")) {
            IronSource.onResume(activity);
        }
    }

    public static void setTapjoyActivity(Activity activity) {
        // Reflection keeps the library optional; any failure, including a missing class, is
        // swallowed.
        try {
            Class<?> cls = Class.forName("com.tapjoy.Tapjoy");
            Method declaredMethod = cls.getDeclaredMethod("setActivity", Activity.class);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(null, activity);
        } catch (Throwable unused) {
        }
    }

    /**
     * The released flag makes repeated calls harmless; releaseResources runs only on the first.
     */
    public final void release() {
        if (!this.released) {
            this.released = true;
            releaseResources();
        }
    }

    /**
     * Takes the value first and the key second; a repeated key overwrites the earlier value.
     */
    public final void putExtra(Object obj, String str) {
        this.extras.put(str, obj);
    }

    @Override // java.lang.Object
    protected final void finalize() {
        // Only unreleased ads are queued; ReleaseHandler then calls releaseResources directly.
        if (!this.released) {
            releaseHandler.obtainMessage(0, this).sendToTarget();
        }
    }

    @Override // app.rtb.BidListener
    public void onBidSuccess() {
    }

    @Override // app.rtb.BidListener
    public void onBidFailure() {
    }

    /**
     * Reports the auction result to the adapter with the winner's eCPM and network, or with 0 and
     * null when there is no winner. It returns whether bid losers should be cached. With an
     * adapter, bit value 4 of its offer flags decides: flags 5 gives true, flags 3 gives false.
     * Without an adapter, the tracker's setting decides.
     */
    public final boolean showAd2(BidResult result, Ad winloser) {
        boolean isCacheBidLosers = true;
        if (this.adapter != null) {
            if (winloser != null) {
                this.adapter.notifySuccess(this.context, result, ((BaseAd) winloser).getEcpm(), winloser.getSourceNetwork());
            } else {
                this.adapter.notifySuccess(this.context, result, 0, null);
            }
            isCacheBidLosers = (this.adapter.buildOffer().flags & 4) != 0;
        } else if (!EventTracker.getTracker().isCacheBidLosers()) {
            isCacheBidLosers = false;
        }
        return isCacheBidLosers;
    }

    public final void destroyAdapter() {
        if (this.adapter != null) {
            this.adapter.notifyFailure(this.context);
        }
    }

    public final int getEcpm() {
        // The adapter's offer price, cast to int, takes precedence over the configured placement
        // eCPM.
        return this.adapter != null ? (int) this.adapter.buildOffer().price : this.placement.base.ecpm;
    }

    public final UUID getRequestId() {
        return this.requestId;
    }

    public final String getPageName() {
        return this.page.name;
    }

    public final String getPlacementId() {
        return this.placement.base.placementId;
    }

    public final Context getContext() {
        return this.context;
    }

    public final int getPrecisePrice() {
        return this.adValue.precisePrice;
    }

    public final Object getPageNameTag() {
        return this.extras.get("page_name");
    }

    public abstract void load(AdParams adParams);

    protected abstract void releaseResources();

    public final boolean isExpired() {
        // Compares elapsed realtime, which keeps counting in deep sleep and ignores wall-clock
        // changes, against getExpiry().
        return SystemClock.elapsedRealtime() > this.getExpiry() || released;
    }

    public void addEventParams(EventBuilder event) {
        AdValue2 adValue = this.adValue;
        event.putParam(adValue.precisePrice, "precise_price");
        event.putParam(adValue.precisionType, "precision_type");
        event.putParam(adValue.currencyCode, "currency_code");

        // Each extra with a non-empty key and a non-null value becomes a tag_<key> parameter; for
        // example, putExtra("home", "page_name") yields tag_page_name = home.
        for (Map.Entry entry : (Set<Map.Entry>) this.extras.entrySet()) {
            if (!TextUtils.isEmpty((CharSequence) entry.getKey()) && entry.getValue() != null) {
                String key = String.format("%s_%s",
                        "tag", entry.getKey());
                event.putParam(entry.getValue(), key);
            }
        }
    }

    public final EventBuilder createRawEvent() {
        // reading this field makes sure AdsLog is initialized before the event is built
        int initState = AdsLog.DEFAULT_CODE;
        EventBuilder event = new EventBuilder("event_ad_raw");
        AdsLog.fillEventParams(this, event);
        // Adds the key raw_event_name with the value reward_verify, since putParam takes the value
        // first.
        event.putParam("reward_verify", "raw_event_name");

        return event;
    }
}
