// Stand-in for com.tradplus.ads.base.bean.TPBaseAd (the loaded native/splash ad object; no members used).
package com.tradplus.ads.base.bean;

public class TPBaseAd {
}
