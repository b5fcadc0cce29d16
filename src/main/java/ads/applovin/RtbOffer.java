/*
 * Builds an AppLovin RTB offer around a placement and a price, for the RtbBidder code to use.
 * createOffer is the only way to construct one, and the success and failure callbacks just pass
 * through to RtbBidder.
 */
package ads.applovin;

import android.content.Context;

import com.zenralix.midevex.proto.nano.RTBProto$AppLovinRTBOffer;
import com.zenralix.midevex.proto.nano.RTBProto$BaseRTBOffer;
import com.zenralix.midevex.proto.nano.MideVexProto$AdsPlacement;

import ads.AdNetwork;
import app.rtb.BidResult;
import app.rtb.RtbBidder;

final class RtbOffer extends RtbBidder {
    private RtbOffer(RTBProto$AppLovinRTBOffer payload) {
        super(payload);
    }

    @Override
    public RTBProto$BaseRTBOffer buildOffer() {
        return ((RTBProto$AppLovinRTBOffer) payload).base;
    }

    public static RtbOffer createOffer(MideVexProto$AdsPlacement placement, int ecpm) {
        RTBProto$AppLovinRTBOffer payload = new RTBProto$AppLovinRTBOffer();
        RTBProto$BaseRTBOffer base = new RTBProto$BaseRTBOffer();
        payload.base = base;

        base.placement = placement;
        // The ecpm is written into the caller's placement as well as into the offer's price, so
        // the placement passed in is changed. Flags and margins are the same fixed values for
        // every offer.
        placement.base.ecpm = ecpm;

        base.price = ecpm;
        base.flags = 2;
        base.maxMargin = 1.10f;
        base.minMargin = 0.95f;

        return new RtbOffer(payload);
    }

    @Override
    public void notifySuccess(Context context, BidResult result, int ecpm, AdNetwork network) {
        super.notifySuccess(context, result, ecpm, network);
    }

    @Override
    public void notifyFailure(Context context) {
        super.notifyFailure(context);
    }
}
