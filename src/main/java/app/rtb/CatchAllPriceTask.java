/*
 * Runs one catch-all price lookup on a per-key queue thread: it tries the provider's price cache,
 * falls back to fetch with the key and extra keys, and hands the result to the callback, whose
 * cast requires an RtbPriceCallbackWrapper.
 */
package app.rtb;

import com.zenralix.midevex.proto.nano.RTBProto$RTBCatchAllPriceResponse;

final class CatchAllPriceTask implements Runnable {
    final RtbProvider owner;
    final CatchAllPriceCallback callback;
    final String key;
    final String[] keys;

    CatchAllPriceTask(RtbProvider rtbProvider, String str, String[] strArr, CatchAllPriceCallback catchAllPriceCallback) {
        this.owner = rtbProvider;
        this.key = str;
        this.keys = strArr;
        this.callback = catchAllPriceCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RtbProvider rtbProvider = this.owner;
        RTBProto$RTBCatchAllPriceResponse response = rtbProvider.priceCache.cached(this.key);
        // The cache is checked at run time because the task may have waited in the queue behind
        // earlier lookups for the same key.
        if (response == null) {
            response = this.owner.priceCache.fetch(this.key, this.keys);
        }
        ((RtbPriceCallbackWrapper) this.callback).onCatchAllPrice(response);
    }
}
