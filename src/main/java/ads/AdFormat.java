package ads;

/** All supported ad formats. */
public enum AdFormat {
  /** Splash ad. */
  SPLASH(0, 2, 1, "splash"),

  /** Rewarded video ad. */
  REWARD_VIDEO(1, 1, 1, "reward_video"),

  /** Fullscreen video ad. */
  FULLSCREEN_VIDEO(2, 1, 1, "fullscreen_video"),

  /** Express Native ad. */
  NATIVE_EXPRESS(3, 2, 1, "native_express"),

  /** Draw Express Native ad. */
  DRAW_EXPRESS(4, 2, 1, "draw_express"),

  /** Interstitial express ad. */
  INTERSTITIAL_EXPRESS(5, 1, 2, "interstitial_express"),

  EXT_INTERSTITIAL_EXPRESS(6, 1, 1, "ext_interstitial_express"),

  /** Banner ad. */
  BANNER_EXPRESS(7, 2, 2, "banner_express"),

  /** Native ad. */
  NATIVE(8, 3, 1, "native"),

  /** Content express ad. */
  CONTENT_EXPRESS(9, 2, 1, "content_express"),

  /** Push notification. */
  PUSH_NOTIFICATION(10, 2, 1, "push_notification");

  /**
   * Ids run 0 to 10 in declaration order, so each equals the constant's ordinal.
   */
  public final int id;

  public final int slotType;

  public final int mode;

  /**
   * This field does not replace Enum.name(), which still returns the constant name such as SPLASH.
   */
  public final String name;

  AdFormat(int id, int slotType, int mode, String name) {
    this.id = id;
    this.slotType = slotType;
    this.mode = mode;
    this.name = name;
  }

  @Override
  public final String toString() {
    // Returns the lowercase name field, e.g. "splash" for SPLASH.
    return name;
  }
}
