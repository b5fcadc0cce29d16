// Stand-in for com.google.ads.mediation.admob.AdMobAdapter (used as the key of AdMob's network extras).
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
