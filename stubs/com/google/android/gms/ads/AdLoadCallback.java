// Stand-in for com.google.android.gms.ads.AdLoadCallback. Not generic here: the app's callbacks
// override onAdLoaded(Object).
package com.google.android.gms.ads;

public abstract class AdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
