// Stand-in for AppLovin's internal MaxAd implementation: the placeholder ad a stand-in load delivers.
package com.applovin.mediation;

import com.applovin.sdk.AppLovinSdkUtils;

public class StandInMaxAd implements MaxAd {
    /** Error code of a stand-in load that fails (MAX's NO_FILL). */
    public static final int NO_FILL = 204;

    private final String adUnitId;
    private final MaxAdFormat format;

    public StandInMaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    @Override
    public MaxAdFormat getFormat() {
        return format;
    }

    @Override
    public AppLovinSdkUtils.Size getSize() {
        return format == MaxAdFormat.BANNER ? new AppLovinSdkUtils.Size(320, 50) : new AppLovinSdkUtils.Size(-1, -1);
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * The name is fixed here, whereas a real ad names the network that served it.
     */
    @Override
    public String getNetworkName() {
        return "AppLovin";
    }

    @Override
    public String getNetworkPlacement() {
        return adUnitId;
    }

    /**
     * The revenue is fixed here, whereas a real ad reports the revenue of its own impression.
     */
    @Override
    public double getRevenue() {
        return 0.001d;
    }

    @Override
    public String getRevenuePrecision() {
        return "estimated";
    }

    @Override
    public String getDspName() {
        return null;
    }
}
