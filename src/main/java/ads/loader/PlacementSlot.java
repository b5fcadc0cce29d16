/*
 * Immutable bundle of what a single placement load needs: the format, the request params, the
 * placement config, its index and the handler that results are posted to.
 */
package ads.loader;

import com.zenralix.midevex.proto.nano.MideVexProto$AdsPlacement;

import ads.AdFormat;

public final class PlacementSlot {

  public PlacementSlot(AdFormat context, AdParams params, MideVexProto$AdsPlacement placement, int index, AdHandler callback) {
    this.context = context;
    this.params = params;
    this.placement = placement;
    this.index = index;
    this.handler = callback;
  }

  public final AdFormat context;
  public final AdParams params;
  public final MideVexProto$AdsPlacement placement;
  public final int index;
  public final AdHandler handler;
}
