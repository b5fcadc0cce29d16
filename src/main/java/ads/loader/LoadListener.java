/*
 * Receives the result of one load started by an AdPreloader. It notifies the preloader's waiters
 * and updates the failure counter and the pending set. It then passes the result to its delegate,
 * or a success without one to the cache, and finally refills.
 */
package ads.loader;

import ads.AdListener2;

final class LoadListener implements AdListener2 {
  @Override
  public final void onResult(AdHolder ad) {
    AdPreloader preloader = owner;

    AdPreloader.dispatchToWaiters(preloader, ad);
    preloader.loadingCount = 0;
    preloader.pendingLoads.remove(this);
    if (delegate != null) {
      try {
        delegate.onResult(ad);
      } catch (Throwable t) {
        t.printStackTrace();
      }
    } else AdPreloader.cacheAd(preloader, ad);
    AdPreloader.refill(preloader);
  }

  @Override
  public final void onClose() {
    AdPreloader preloader = owner;

    AdPreloader.dispatchToWaiters(preloader, null);
    // Each failure adds one. At maxLoading (4), createLoad stops until a success, or until a reset
    // through message 2 or 4.
    preloader.loadingCount++;
    preloader.pendingLoads.remove(this);
    if (delegate != null) {
      try {
        delegate.onClose();
      } catch (Throwable t) {
        t.printStackTrace();
      }
    }
    AdPreloader.refill(preloader);
  }

  public final boolean hasDelegate() {
    return delegate != null;
  }

  public final void setDelegate(AdListener2 delegate) {
    this.delegate = delegate;
  }

  LoadListener(AdPreloader owner) {
    this.owner = owner;
  }

  final AdPreloader owner;

  private AdListener2 delegate;
}
