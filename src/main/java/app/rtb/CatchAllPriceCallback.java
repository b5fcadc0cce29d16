/*
 * Takes a catch-all price response; RtbPriceCallbackWrapper turns it into handler message 9.
 */
package app.rtb;

import com.zenralix.midevex.proto.nano.RTBProto$RTBCatchAllPriceResponse;

public interface CatchAllPriceCallback {
    void onCatchAllPrice(RTBProto$RTBCatchAllPriceResponse response);
}
