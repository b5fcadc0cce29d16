package ads.loader;

/** Where one placement of a page load stands (reported as "state" in event_ad_placement_result). */
enum PlacementState {
  /** Waiting for its priority level. */
  PENDING,
  /** Its provider was asked for an ad. */
  LOADING,
  /** An ad arrived (from the network or the cache). */
  LOADED,
  /** The provider failed or timed out. */
  FAILED,
  /** Not asked: another placement of its level was picked, or it was passed over. */
  SKIPPED,
  /** Its ad is the page's result. */
  SELECTED
}
