package ads;

/** Ad networks for the app. */
public enum AdNetwork {
  /** Real-time bidding. */
  RTB(1, "RTB"),

  /** Admob. */
  ADMOB(2, "ADMOB"),

  /** Applovin. */
  APPLOVIN(3, "APPLOVIN"),

  /** Tradplus. */
  TRADPLUS(4, "TRADPLUS"),

  /** Topon. */
  TOPON(5, "TOPON"),

  /** Vungle. */
  VUNGLE(6, "VUNGLE"),

  /** Pangle. */
  PANGLE(7, "PANGLE"),

  /** Unity. */
  UNITY(8, "UNITY"),

  /** Facebook. */
  FACEBOOK(9, "FACEBOOK"),

  /** Mintegral. */
  MINTEGRAL(10, "MINTEGRAL"),

  /** IronSource. */
  IRONSOURCE(11, "IRONSOURCE"),

  /** AdColony. */
  ADCOLONY(12, "ADCOLONY"),

  /** TapJoy. */
  TAPJOY(13, "TAPJOY"),

  /** InMobi. */
  INMOBI(14, "INMOBI"),

  /** Reklamup. */
  REKLAMUP(15, "REKLAMUP"),

  /** Unknown Ad Network. */
  UNKNOWN(0, "UNKNOWN");

  /**
   * Numeric code used by fromCode; UNKNOWN holds 0 and the listed networks hold 1 to 15.
   */
  public final int code;

  public final String label;

  AdNetwork(int code, String label) {
    this.code = code;
    this.label = label;
  }

  /** Returns the network with the given code, or null if there is none. */
  public static AdNetwork fromCode(int code) {
    // Linear scan over values(); an unmatched code returns null rather than UNKNOWN, so callers
    // must check.
    for (AdNetwork network : values()) {
      if (network.code == code) return network;
    }
    return null;
  }

  @Override
  public final String toString() {
    // The label always equals the constant's name for every entry.
    return label;
  }
}
