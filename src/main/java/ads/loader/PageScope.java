package ads.loader;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import ads.AdFormat;
import ads.AdListener2;

/**
 * A page load started without a caller (a preload). While it runs, a request for the same page
 * (ad format and page name) joins it instead of starting its own waterfall: it gets the preload's
 * result, or onClose when its own timeout passes first. A result nobody joined for is released,
 * which puts the ad into the manager's cache for the next request.
 */
final class PageScope implements AdListener2 {
  private static final HashMap<String, PageScope> ACTIVE = new HashMap<>();
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  private final String key;
  private final AdHandler handler;
  private AdParams requester;
  private Runnable timeout;

  private PageScope(String key, AdHandler handler) {
    this.key = key;
    this.handler = handler;
  }

  private static String keyOf(AdFormat format, AdParams params) {
    return format + "/" + params.getPage().name;
  }

  /** The running preload of this page that no request has joined yet, or null. */
  static synchronized PageScope find(AdFormat format, AdParams params) {
    PageScope scope = ACTIVE.get(keyOf(format, params));
    return scope != null && scope.requester == null ? scope : null;
  }

  static synchronized boolean isActive(AdFormat format, AdParams params) {
    return ACTIVE.containsKey(keyOf(format, params));
  }

  static synchronized PageScope create(AdFormat format, AdParams params, AdHandler handler) {
    PageScope scope = new PageScope(keyOf(format, params), handler);
    ACTIVE.put(scope.key, scope);
    return scope;
  }

  /** The request [params] waits for this preload, at most timeoutMS (negative: no limit). */
  void start(AdParams params, long timeoutMS) {
    this.requester = params;
    if (timeoutMS > 0) {
      timeout = () -> {
        AdParams waiting = requester;
        requester = null;
        if (waiting != null && waiting.getCallback() != null) {
          waiting.getCallback().onClose();
        }
      };
      MAIN.postDelayed(timeout, timeoutMS);
    }
  }

  private AdListener2 takeCallback() {
    synchronized (PageScope.class) {
      if (ACTIVE.get(key) == this) {
        ACTIVE.remove(key);
      }
    }
    if (timeout != null) {
      MAIN.removeCallbacks(timeout);
    }
    AdParams waiting = requester;
    requester = null;
    return waiting != null ? waiting.getCallback() : null;
  }

  @Override
  public void onResult(AdHolder holder) {
    AdListener2 callback = takeCallback();
    if (callback != null) {
      callback.onResult(holder);
    } else if (holder != null) {
      holder.release();
    }
  }

  @Override
  public void onClose() {
    AdListener2 callback = takeCallback();
    if (callback != null) {
      callback.onClose();
    }
  }
}
