/*
 * Wraps one loaded ad together with the params still to be applied to it and the PageLoader
 * handler that produced it. takeAd applies the params once and detaches the handler. release
 * destroys the ad through the loader's host only while the handler is attached, so a taken ad is
 * not destroyed here.
 */
package ads.loader;

import ads.Ad;
import ads.core.BaseAd;

public final class AdHolder {
  synchronized public final Ad takeAd() {
    if (this.ad != null && this.params != null) {
      if (this.ad instanceof BaseAd) ((BaseAd) this.ad).load(this.params);
      this.params = null;
    }
    this.handler = null;
    return this.ad;
  }

  public final long getExpireTime() {
    // An empty holder reports 0, which cacheAd treats as already expired.
    return this.ad == null ? 0 : this.ad.getExpiry();
  }

  synchronized public final boolean isExpired() {
    return this.ad == null ? true : ((BaseAd) this.ad).isExpired();
  }

  synchronized public final void release() {
    if (this.ad != null && this.handler != null) {
      ((PageLoader) this.handler.target).host.destroyAd(this.ad);
    }

    this.ad = null;
    this.params = null;
    this.handler = null;
  }

  protected final void finalize() throws Throwable {
    this.release();
    super.finalize();
  }

  public AdHolder(AdParams adParams, AdHandler handler, Ad ad) {
    this.params = adParams;
    this.handler = handler;
    this.ad = ad;
    ad.getNetwork();
    ad.getFormat();
    ((BaseAd) ad).getPrecisePrice();
  }

  private AdParams params;

  private AdHandler handler;
  private Ad ad;
}
