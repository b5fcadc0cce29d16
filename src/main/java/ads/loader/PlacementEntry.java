package ads.loader;

import com.zenralix.midevex.proto.nano.MideVexProto$AdsPlacement;

import java.util.Map;

import ads.Ad;
import ads.AdNetwork;
import ads.core.AdError2;

/**
 * One placement of a PageLoader's waterfall: its position (index = request sequence id), priority,
 * state and, once loaded, its ad. Every end state (loaded, failed, skipped) is reported once as
 * event_ad_placement_result.
 */
final class PlacementEntry {
  final PageLoader owner;
  final int index;
  final MideVexProto$AdsPlacement placement;
  final AdNetwork provider;
  final long priority;

  PlacementState state;
  Ad ad;
  boolean fromCache;
  /** Added during the load from an RTB offer, not configured in the page. */
  boolean dynamic;
  long loadStart;
  long loadEnd;
  AdError2 error;
  Map extras;

  PlacementEntry(PageLoader owner, int index, MideVexProto$AdsPlacement placement, AdNetwork provider, long priority) {
    this.owner = owner;
    this.index = index;
    this.placement = placement;
    this.provider = provider;
    this.priority = priority;
    this.state = PlacementState.PENDING;
  }

  /** Marks an entry created from an RTB offer. */
  void prepare() {
    this.dynamic = true;
  }

  void markLoading() {
    this.state = PlacementState.LOADING;
    this.loadStart = System.currentTimeMillis();
  }

  /** An ad taken from the cache before any request. */
  void bindAd(Ad ad) {
    this.ad = ad;
    this.fromCache = true;
    this.loadStart = System.currentTimeMillis();
    this.loadEnd = this.loadStart;
    this.state = PlacementState.LOADED;
    PageLoader.reportPlacementResult(owner, this);
  }

  /** An ad delivered by the provider (or by an RTB offer). */
  void holdAd(Ad ad) {
    this.ad = ad;
    this.fromCache = false;
    if (this.loadStart == 0) {
      this.loadStart = System.currentTimeMillis();
    }
    this.loadEnd = System.currentTimeMillis();
    this.state = PlacementState.LOADED;
    PageLoader.reportPlacementResult(owner, this);
  }

  void fail(AdError2 error, Map extras) {
    this.error = error;
    this.extras = extras;
    this.loadEnd = System.currentTimeMillis();
    this.state = PlacementState.FAILED;
    PageLoader.reportPlacementResult(owner, this);
  }

  void skip(AdError2 error) {
    this.error = error;
    this.state = PlacementState.SKIPPED;
    PageLoader.reportPlacementResult(owner, this);
  }

}
