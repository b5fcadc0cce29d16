// Stand-in for com.applovin.adview.AppLovinFullscreenActivity, AppLovin's full-screen ad activity:
// the plain placeholder screen.
package com.applovin.adview;

import com.standin.ads.PlaceholderAdActivity;

public class AppLovinFullscreenActivity extends PlaceholderAdActivity {
}
