/*
 * Adapts a price callback to an AdHandler by posting message code 9 with the response as its
 * object, the same code RtbRequestTask uses for a catch-all price found in an auction response.
 */
package app.rtb;

import com.zenralix.midevex.proto.nano.RTBProto$RTBCatchAllPriceResponse;

import ads.loader.AdHandler;

final class RtbPriceCallbackWrapper implements CatchAllPriceCallback {
    final AdHandler handler;

    RtbPriceCallbackWrapper(AdHandler adHandler) {
        this.handler = adHandler;
    }

    @Override // app.rtb.CatchAllPriceCallback
    public final void onCatchAllPrice(RTBProto$RTBCatchAllPriceResponse response) {
        this.handler.obtainMessage(9, response).sendToTarget();
    }
}
