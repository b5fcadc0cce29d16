/*
 * Keeps a cache of ready ads for one page and format, each fetched by its own PageLoader. Most
 * public methods post messages to a main-looper AdHandler, which calls the static helpers. refill
 * starts loads until ready plus pending ads reach cachedCount, or pending reaches targetCount.
 * createLoad refuses once loadingCount, raised by each failed load, reaches maxLoading, or once
 * the activity is destroyed. A finished load goes to its LoadListener's delegate if there is one,
 * and a success without a delegate goes into readyAds; waiters queued by addWaiter hear the next
 * outcome.
 */
package ads.loader;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import com.zenralix.midevex.proto.nano.MideVexProto$AdsPage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import ads.AdFormat;
import ads.AdListener2;
import ads.core.AdsManager;
import ads.core.BaseAd;

public final class AdPreloader {
  // MideVex 预加载管理器的转发
  static void dispatchToWaiters(AdPreloader preloader, AdHolder ad) {
    // Each waiter gets onResult with the ad, or onClose when ad is null. An exception from one
    // waiter is printed and the rest still run, and clearing afterwards makes every waiter
    // one-shot.
    HashSet waiters = preloader.waiters;
    for (AdListener2 waiter : (HashSet<AdListener2>) waiters) {
      try {
        if (ad != null) {
          waiter.onResult(ad);
          continue;
        }
        waiter.onClose();
      } catch (Throwable t) {
        t.printStackTrace();
      }
    }
    waiters.clear();
  }

  static void deliverTo(AdPreloader preloader, AdListener2 callback) {
    // With nothing ready, the callback is attached to the first pending load without a delegate,
    // so that load's result goes to it instead of the cache; HashSet order decides which load. A
    // new load starts only if every pending load already has a delegate.
    if (preloader.readyAds.isEmpty()) {
      Iterator iterator = preloader.pendingLoads.iterator();

      while (iterator.hasNext()) {
        LoadListener listener = (LoadListener) iterator.next();
        if (!listener.hasDelegate()) {
          listener.setDelegate(callback);
          return;
        }
      }

      LoadListener created = preloader.createLoad(callback);
      if (created == null) {
        // createLoad refuses after too many failures or once the activity is destroyed; the caller
        // then hears onClose at once.
        callback.onClose();
      }

    } else {
      // The ad leaves the cache for the callback. The first takeAd applies its pending params, and
      // the second returns the same ad so it can be tagged as preloaded.
      AdHolder adHolder = (AdHolder) preloader.readyAds.removeFirst();
      if (adHolder.takeAd() != null)
        ((BaseAd) adHolder.takeAd()).putExtra(Boolean.TRUE, "preload");

      callback.onResult(adHolder);
    }
  }

  static void requestAd(AdPreloader preloader, AdListener2 callback) {
    preloader.pruneExpired();
    if (preloader.readyAds.isEmpty()) {
      preloader.waiters.add(callback);
    } else {
      // Peeks without removing, unlike deliverTo, so the ad stays cached. With nothing ready, the
      // callback waits for the next finished load.
      callback.onResult((AdHolder) preloader.readyAds.getFirst());
    }
  }

  static void refill(AdPreloader preloader) {
    if (!preloader.started || preloader.activity != null && preloader.activity.isDestroyed()) {
      return;
    }

    preloader.pruneExpired();
    do {
      // Example: cachedCount 3, targetCount 2 and one ready ad. Pending 0 and pending 1 each start
      // a load; at pending 2, ready plus pending is 3 and the loop stops. It also stops when
      // createLoad refuses.
      if (preloader.cachedCount <= preloader.readyAds.size() + preloader.pendingLoads.size() || preloader.targetCount <= preloader.pendingLoads.size())
        break;

    } while (preloader.createLoad(null) != null);
  }

  /**
   * Ads past their expire time, or that report themselves expired, are dropped. Removing message 5 before
   * resending keeps a single one-minute refill timer pending.
   */
  static void cacheAd(AdPreloader preloader, AdHolder ad) {
    // Expiry is measured on the elapsedRealtime clock.
    if (ad.getExpireTime() <= SystemClock.elapsedRealtime() || ad.isExpired()) {
      return;
    }
    preloader.readyAds.add(ad);
    preloader.handler.removeMessages(5);
    preloader.handler.sendMessageDelayed(
            preloader.handler.obtainMessage(5), 60000L);
  }


  static void startLoad(AdPreloader preloader) {
    if (preloader.activity == null || !preloader.activity.isDestroyed()) {
      preloader.createLoad(null);
    }
  }

  private LoadListener createLoad(AdListener2 delegate) {
    if (this.loadingCount >= this.maxLoading) {
      return null;
    }
    if (this.activity != null && this.activity.isDestroyed()) {
      return null;
    }
    PageLoader adLoader = new PageLoader(this.config, this.context, this.page);
    adLoader.setPreferredSize(this.width, this.height);
    if (this.activity != null) {
      adLoader.attachActivity(this.activity);
    }
    for (Map.Entry entry : (Set<Map.Entry>) this.extras.entrySet()) {
      adLoader.putExtra(entry.getValue(), (String) entry.getKey());
    }
    LoadListener listener = new LoadListener(this);

    if (delegate != null) {
      listener.setDelegate(delegate);
    }

    if (this.persistent) {
      adLoader.requestPreload();
    }
    adLoader.setCallback(listener);
    // Added before load() so the listener's removal finds it even if load reports at once.
    this.pendingLoads.add(listener);
    adLoader.load();
    return listener;
  }

  private void pruneExpired() {
    for (int i = 0; i < this.readyAds.size(); ++i) {
      if (((AdHolder) readyAds.get(i)).isExpired()) {
        // Step back after a removal so the element shifted into index i is checked too.
        this.readyAds.remove(i--);
      }
    }
  }


  public final void request(AdListener2 callback) {
    handler.obtainMessage(4, callback).sendToTarget();
  }


  public final void setActivity(Activity activity) {
    this.activity = activity;
  }

  public final void putExtra(Object value, String key) {
    Pair pair = new Pair<String, Object>(key, value);
    handler.obtainMessage(1, pair).sendToTarget();
  }

  public final void addWaiter(AdListener2 listener) {
    handler.obtainMessage(6, listener).sendToTarget();
  }

  public final void resetSize() {
    this.width = -1;
    this.height = -1;
  }

  public final void setPersistent() {
    this.persistent = true;
  }

  public final void onResult(int cachedCount, int targetCount) {
    handler.obtainMessage(2, cachedCount, targetCount).sendToTarget();
  }

  public final void reportFailure() {
    handler.obtainMessage(2, 0, 1).sendToTarget();
  }

  public AdPreloader(AdsManager config, AdFormat context, MideVexProto$AdsPage adsPage) {
    this.config = config;
    this.context = context;
    this.page = adsPage;
    this.width = -1;
    this.height = -1;
    this.activity = null;
    this.cachedCount = 0;
    this.persistent = false;
    this.extras = new HashMap<String, Object>();
    this.readyAds = new LinkedList<>();
    this.pendingLoads = new HashSet<LoadListener>();
    this.started = false;
    this.maxLoading = 4;
    this.loadingCount = 0;
    this.targetCount = 1;
    this.waiters = new HashSet<AdListener2>();
    this.handler = new AdHandler(this, Looper.getMainLooper());
  }

  boolean started;
  int targetCount;
  int cachedCount;
  int loadingCount;
  final HashSet pendingLoads;
  final HashMap extras;
  final AdHandler handler;
  private final LinkedList readyAds;
  private int width;
  private int height;
  private Activity activity;
  private final AdsManager config;
  private final AdFormat context;
  private final MideVexProto$AdsPage page;
  private boolean persistent;
  private int maxLoading;
  private final HashSet waiters;
}
