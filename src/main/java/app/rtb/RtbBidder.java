/*
 * Base for a bidder that builds an offer and reports outcomes to an optional BidListener;
 * notifyFailure and notifySuccess do nothing when no listener is set, and subclasses may override
 * them.
 */
package app.rtb;

import android.content.Context;

import com.zenralix.midevex.proto.nano.RTBProto$BaseRTBOffer;

import ads.AdNetwork;
import ads.applovin.AppLovinBaseAd;

public abstract class RtbBidder {
    protected BidListener listener;
    protected final Object payload;

    public RtbBidder(Object obj) {
        this.payload = obj;
    }

    public abstract RTBProto$BaseRTBOffer buildOffer();

    public final Object getPayload() {
        return this.payload;
    }

    public void notifyFailure(Context context) {
        BidListener bidListener = this.listener;
        if (bidListener != null) {
            bidListener.onBidFailure();
        }
    }

    /**
     * Context, result, the int and the network are not used here; only the listener's onBidSuccess
     * is called.
     */
    public void notifySuccess(Context context, BidResult bidResult, int i, AdNetwork adNetwork) {
        BidListener bidListener = this.listener;
        if (bidListener != null) {
            bidListener.onBidSuccess();
        }
    }

    /**
     * An AppLovinBaseAd is accepted because it is assignable to BidListener; passing null clears
     * the listener.
     */
    public final void setListener(AppLovinBaseAd appLovinBaseAd) {
        this.listener = appLovinBaseAd;
    }
}
