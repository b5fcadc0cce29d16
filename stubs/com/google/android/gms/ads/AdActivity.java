// Stand-in for com.google.android.gms.ads.AdActivity, Google Mobile Ads' full-screen ad activity:
// the plain placeholder screen.
package com.google.android.gms.ads;

import com.standin.ads.PlaceholderAdActivity;

public class AdActivity extends PlaceholderAdActivity {
}
