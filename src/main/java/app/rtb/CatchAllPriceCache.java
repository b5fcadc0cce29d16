package app.rtb;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zenralix.midevex.proto.nano.RTBProto$RTBCatchAllPriceResponse;
import com.zenralix.midevex.proto.nano.RTBProto$RTBRequest;

import java.util.HashMap;

import app.telemetry.device.HttpProtoClient;
import app.telemetry.device.ProtoResponse;

/**
 * The RTB catch-all price cache of the app's RTB provider (RtbProvider): prices per page
 * key, fetched from the configured catch-all price URL and kept for ten minutes.
 */
public final class CatchAllPriceCache {
    /** How long a fetched price is reused. */
    static final long TTL_MS = 10 * 60 * 1000L;

    private final Context context;
    private volatile String url;
    private final HashMap<String, Entry> cache = new HashMap<>();

    private static final class Entry {
        final RTBProto$RTBCatchAllPriceResponse response;
        final long time;

        Entry(RTBProto$RTBCatchAllPriceResponse response, long time) {
            this.response = response;
            this.time = time;
        }
    }

    public CatchAllPriceCache(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /** The cached price of [key] while it is fresh, else null. */
    public RTBProto$RTBCatchAllPriceResponse cached(String key) {
        synchronized (cache) {
            Entry entry = cache.get(key);
            if (entry == null) {
                return null;
            }
            if (SystemClock.elapsedRealtime() - entry.time > TTL_MS) {
                cache.remove(key);
                return null;
            }
            return entry.response;
        }
    }

    /**
     * Fetches the price of [key] (a page name) and caches it. The page's lowest placements [ids]
     * have no field in RTBRequest, so the server prices the page by its key. Null without a URL or
     * when the request fails. Runs on the caller's (background) thread.
     */
    public RTBProto$RTBCatchAllPriceResponse fetch(String key, String[] ids) {
        String target = this.url;
        if (TextUtils.isEmpty(target)) {
            return null;
        }
        try {
            RTBProto$RTBRequest request = new RTBProto$RTBRequest();
            request.id = key;
            ProtoResponse response = HttpProtoClient.requestProtoApp((Application) context.getApplicationContext(), target, request, RTBProto$RTBCatchAllPriceResponse.class);
            RTBProto$RTBCatchAllPriceResponse price = (RTBProto$RTBCatchAllPriceResponse) response.getData();
            if (price != null) {
                synchronized (cache) {
                    if (TextUtils.equals(target, this.url)) {
                        cache.put(key, new Entry(price, SystemClock.elapsedRealtime()));
                    }
                }
            }
            return price;
        } catch (Throwable t) {
            return null;
        }
    }

    /** A new URL drops the prices fetched from the old one. */
    public void setUrl(String url) {
        if (!TextUtils.equals(this.url, url)) {
            this.url = url;
            synchronized (cache) {
                cache.clear();
            }
        }
    }
}
