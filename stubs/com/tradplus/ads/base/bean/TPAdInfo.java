// Stand-in for com.tradplus.ads.base.bean.TPAdInfo (the fields of a placeholder ad).
package com.tradplus.ads.base.bean;

public class TPAdInfo {
    public String tpAdUnitId;
    public String adSourceName = "TradPlus";
    public String ecpm = "1.0";
    public String ecpmPrecision = "estimated";

    public TPAdInfo(String adUnitId) {
        this.tpAdUnitId = adUnitId;
    }
}
