/*
 * Performs one RTB auction on a background thread: builds a request with a fresh random id,
 * optional geo and the placement's base params, posts it to the auction URL, and turns the outcome
 * into AdHandler messages tagged with the load's sequence number.
 */
package app.rtb;

import com.zenralix.midevex.proto.nano.RTBProto$RTBRequest;
import com.zenralix.midevex.proto.nano.RTBProto$RTBResponse;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPlacement;

import java.util.HashMap;
import java.util.UUID;

import ads.core.AdError2;
import ads.loader.AdHandler;
import ads.loader.AdParams;
import app.telemetry.device.HttpProtoClient;
import app.telemetry.device.ProtoResponse;

final class RtbRequestTask implements Runnable {
    final AdParams policy;
    final MideVexProto$AdsPlacement placement;
    final int sequence;
    final RtbProvider owner;
    final AdHandler handler;

    RtbRequestTask(RtbProvider rtbProvider, MideVexProto$AdsPlacement placement, int i, AdParams adParams, AdHandler adHandler) {
        this.owner = rtbProvider;
        this.placement = placement;
        this.sequence = i;
        this.policy = adParams;
        this.handler = adHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdError2 adError2 = AdError2.INTERNAL_ERROR;
        int i = this.sequence;
        AdHandler adHandler = this.handler;
        HashMap hashMap = new HashMap();
        RTBProto$RTBRequest request = new RTBProto$RTBRequest();
        request.id = UUID.randomUUID().toString();
        // Geo is null when location is unavailable, and the request then goes out without it.
        request.geo = RtbProvider.fetchGeo(this.owner);
        request.params = this.placement.getRtb().base;
        try {
            ProtoResponse requestProtoApp = HttpProtoClient.requestProtoApp(this.owner.adManager.getApplication(), this.owner.rtbParams.auctionURL, request, RTBProto$RTBResponse.class);
            if (requestProtoApp.isSuccess()) {
                RTBProto$RTBResponse response = (RTBProto$RTBResponse) requestProtoApp.getData();
                RtbProvider.reportRtbResponse(this.owner, i, this.policy);
                // A catch-all price in the response is posted as message 9 before the load result,
                // so a handler on one looper receives it first.
                if (response.catchAllPrice != null) {
                    adHandler.obtainMessage(9, response.catchAllPrice).sendToTarget();
                }
                // Even a successful auction ends the load as message 7 with the sequence in arg1
                // and SKIPPED_BY_DYNAMIC_PLACEMENT as its object.
                adHandler.obtainMessage(7, i, 0, AdError2.SKIPPED_BY_DYNAMIC_PLACEMENT).sendToTarget();
            } else {
                // A failed request reports INTERNAL_ERROR with the client's error text under the
                // message key.
                hashMap.put("message", requestProtoApp.getError());
                adHandler.postLoadResult(i, adError2, hashMap);
            }
        } catch (Throwable th) {
            // Any throwable from the request or response handling becomes the same INTERNAL_ERROR
            // result, with its message, possibly null, under the message key.
            th.printStackTrace();
            HashMap errorMap = new HashMap();
            errorMap.put("message", th.getMessage());
            adHandler.postLoadResult(i, adError2, errorMap);
        }
    }
}
