// Stand-in for com.applovin.sdk.AppLovinSdkConfiguration (passed to the init callback; no members used).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
