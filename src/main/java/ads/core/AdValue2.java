package ads.core;

/**
 * Mutable value holder. The defaults are price type 0, currency "USD" and empty strings.
 */
public final class AdValue2 {
    public int precisePrice;
    public int precisionType = 0;
    public String currencyCode = "USD";
    public String precisionTag = "";
    public String sourceName = "";
    public String sourceId = "";
    /** Format and unit names the paid-event logs report (empty when the network gives none). */
    public String adFormat = "";
    public String adUnitName = "";
}
