// Stand-in for TradPlus' full-screen ad activity: the plain placeholder screen.
package com.tradplus.ads.base.common;

import com.standin.ads.PlaceholderAdActivity;

public class TPFullScreenActivity extends PlaceholderAdActivity {
}
