// Stand-in for com.applovin.mediation.MaxAd (the members the app reads).
package com.applovin.mediation;

import com.applovin.sdk.AppLovinSdkUtils;

public interface MaxAd {
    MaxAdFormat getFormat();

    AppLovinSdkUtils.Size getSize();

    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    double getRevenue();

    String getRevenuePrecision();

    String getDspName();
}
