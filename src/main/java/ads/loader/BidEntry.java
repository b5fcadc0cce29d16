/*
 * Pairs an RTB offer with its ad for AdHandler message 6. The constructor sets source to APPLOVIN
 * whatever is passed.
 */
package ads.loader;

import com.zenralix.midevex.proto.nano.RTBProto$BaseRTBOffer;

import ads.Ad;
import ads.AdNetwork;

final class BidEntry {
  public final AdNetwork source;
  public final RTBProto$BaseRTBOffer offer;
  public final Ad ad;

  public BidEntry(RTBProto$BaseRTBOffer offer, Ad ad) {
    this.source = AdNetwork.APPLOVIN;
    this.offer = offer;
    this.ad = ad;

  }
}
