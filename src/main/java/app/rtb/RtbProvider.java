/*
 * Ad loader for the RTB network that never shows ads itself: loadAd runs an auction request on a
 * new thread and reports through an AdHandler. Catch-all prices come from a CatchAllPriceCache,
 * with one TaskQueueThread per key kept in pending so lookups for a key run in order on one
 * thread. Provider params are read at construction and again in reset.
 */
package app.rtb;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.zenralix.midevex.proto.nano.RTBProto$Geo;
import com.zenralix.midevex.proto.nano.RTBProto$RTBCatchAllPriceResponse;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto$RTBProviderParams;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.AdFormat;
import ads.AdNetwork;
import ads.core.AdLoader2;
import ads.core.AdsLog;
import ads.core.AdsManager;
import ads.core.EventBuilder;
import ads.loader.AdHandler;
import ads.loader.AdParams;

public final class RtbProvider extends AdLoader2 {
    public static final int DEFAULT_FLAG = 0;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, "MideVex-RTB"));
    /**
     * Maps a price key to its live CatchAllPriceThread; every access happens while holding this
     * map's lock, here and in TaskQueueThread.run.
     */
    final HashMap pending = new HashMap();
    final CatchAllPriceCache priceCache;
    /**
     * Field initializers run before the constructor body, so this is already set when priceCache
     * is built; a null here gives the cache a null URL.
     */
    MideVexProto$RTBProviderParams rtbParams = getProviderParams().getRtb();

    public RtbProvider(AdsManager adsManager) {
        super(adsManager);
        this.priceCache = new CatchAllPriceCache(adsManager.getApplication(), this.rtbParams == null ? null : this.rtbParams.catchAllPriceURL);
    }

    static RTBProto$Geo fetchGeo(RtbProvider rtbProvider) {
        // Returns null unless fine location is granted, a LocationManager exists and the passive
        // provider holds a last fix; the passive provider only reports fixes already obtained
        // elsewhere.
        if (rtbProvider.adManager.getApplication().checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0) {
            LocationManager locationManager = (LocationManager) rtbProvider.adManager.getApplication().getSystemService("location");
            if (locationManager == null) {
                return null;
            }
            Location lastKnownLocation = locationManager.getLastKnownLocation("passive");
            if (lastKnownLocation == null) {
                return null;
            }
            RTBProto$Geo geo = new RTBProto$Geo();
            // The country is the three-letter code of the device locale, not taken from the
            // coordinates, so a US locale gives USA even when the device is abroad.
            geo.country = rtbProvider.adManager.getApplication().getResources().getConfiguration().locale.getISO3Country();
            geo.lat = (float) lastKnownLocation.getLatitude();
            geo.long_ = (float) lastKnownLocation.getLongitude();
            return geo;
        }
        return null;
    }

    static void reportRtbResponse(RtbProvider rtbProvider, int i, AdParams adParams) {
        // This call only throws a NullPointerException when rtbProvider is null; no provider state
        // is used.
        rtbProvider.getClass();
        EventBuilder newEvent = AdsLog.newEvent("event_rtb_response");
        newEvent.putParam(adParams.getConfigGroup(), "policy_group");
        newEvent.putParam(adParams.getConfigVersion(), "policy_ver");
        newEvent.putParam(adParams.getUuid(), "id");
        newEvent.putParam(adParams.getPage().name, "page_name");
        newEvent.putParam(i, "sequence");
        newEvent.send();
    }

    @Override
    protected final AdNetwork getKey() {
        return AdNetwork.RTB;
    }

    @Override
    public final boolean handleIntent(Intent intent) {
        return false;
    }

    @Override
    public final boolean loadAd(AdFormat adFormat, AdParams adParams, MideVexProto$AdsPlacement placement, int i, AdHandler adHandler) {
        // Missing provider or placement RTB params make the load fail at once with false, and
        // nothing is posted to the handler.
        if (this.rtbParams == null) {
            Log.e("MideVex", "RTBProviderParams missing");
            return false;
        } else if (placement.getRtb() == null) {
            Log.e("MideVex", "RTBParams missing");
            return false;
        } else {
            // Each load gets its own new thread; true only means the request started, and the
            // outcome arrives later through the handler.
            new Thread(new RtbRequestTask(this, placement, i, adParams, adHandler)).start();
            return true;
        }
    }

    public final void loadCatchAllPrice(String str, String[] strArr, CatchAllPriceCallback catchAllPriceCallback) {
        // A cache hit calls the callback on the caller's thread at once, and the cast there
        // requires an RtbPriceCallbackWrapper.
        RTBProto$RTBCatchAllPriceResponse response = this.priceCache.cached(str);
        if (response != null) {
            ((RtbPriceCallbackWrapper) catchAllPriceCallback).onCatchAllPrice(response);
            return;
        }
        synchronized (this.pending) {
            TaskQueueThread taskQueueThread = (TaskQueueThread) this.pending.get(str);
            if (taskQueueThread == null) {
                // The thread is started before being stored; its run blocks in take until the
                // enqueue below supplies the first task.
                taskQueueThread = new CatchAllPriceThread(this, "CatchAllPrice-" + str, str);
                taskQueueThread.start();
                this.pending.put(str, taskQueueThread);
            }
            // Enqueuing inside the lock keeps the exit check in TaskQueueThread.run correct: a
            // thread still in pending sees this task when it rechecks its queue under the same
            // lock, otherwise it has already left the map and a new thread was made. Two calls for
            // key k thus share one thread and run in order.
            taskQueueThread.enqueue(new CatchAllPriceTask(this, str, strArr, catchAllPriceCallback));
        }
    }

    @Override
    public final void reset() {
        // If the new params lack RTB, the cache keeps its previous URL and loadAd returns false
        // until RTB params come back.
        this.rtbParams = getProviderParams().getRtb();
        if (this.rtbParams != null) {
            this.priceCache.setUrl(this.rtbParams.catchAllPriceURL);
        }
    }

    @Override
    public final boolean showAd(Activity activity) {
        return false;
    }

    public final void requestCatchAllPrice(AdHandler adHandler, String str, String[] strArr) {
        loadCatchAllPrice(str, strArr, new RtbPriceCallbackWrapper(adHandler));
    }
}
