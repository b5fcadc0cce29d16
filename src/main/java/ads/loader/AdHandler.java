/*
 * Routes messages on one Looper to either a PageLoader (mode 0, built on the main looper) or an
 * AdPreloader (mode 1, on the looper it is given). Callers post work through the post helpers or
 * obtainMessage on this handler. handleMessage then casts target according to mode and calls into
 * the owner, so the owner's handling runs on that looper. The same what codes mean different
 * operations in the two modes, so a message must be built for the handler's own mode.
 */
package ads.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.zenralix.midevex.proto.nano.RTBProto$BaseRTBOffer;
import com.zenralix.midevex.proto.nano.RTBProto$RTBCatchAllPriceResponse;

import java.util.Map;

import ads.Ad;
import ads.AdListener2;
import ads.core.AdError2;
import app.rtb.CatchAllPriceCallback;

public final class AdHandler extends Handler {
  public final void postOffer(RTBProto$BaseRTBOffer baseRTBOffer, Ad ad) {
    obtainMessage(6, new BidEntry(baseRTBOffer, ad)).sendToTarget();
  }

  /**
   * Sent as message 2 with arg1 = what, arg2 = the error's numeric code and obj = map. Only the
   * int code crosses the message, and handleMessage maps it back to the enum. In mode 1, what 2 is
   * read as cached and target counts instead.
   */
  public final void postLoadResult(int what, AdError2 adError2, Map map) {
    obtainMessage(2, what, adError2.code, map).sendToTarget();
  }

  /**
   * A null obj on message 8 means flush the collected RTB offers; a non-null obj would query
   * bidders instead.
   */
  public final void postCancel() {
    obtainMessage(8).sendToTarget();
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (this.mode) {
      case 0: {
        switch (msg.what) {
          case 1: {
            PageLoader.onRequestResult((PageLoader) target, msg.arg1, (Ad) msg.obj);
            break;
          }
          case 2: {
            // Linear search over the AdError2 values for a matching code. A code with no match is
            // delivered as INTERNAL_ERROR.
            int code = msg.arg2;
            AdError2[] values = AdError2.values();
            int length = values.length;
            int i = 0;
            AdError2 adError2 = AdError2.INTERNAL_ERROR;

            for (; i < length; i++) {
              AdError2 e = values[i];

              if (e.code == code) {
                adError2 = e;
                break;
              }
            }

            PageLoader.onRequestFailed((PageLoader) target, msg.arg1, adError2, (Map) msg.obj);
            break;
          }
          case 3: {
            PageLoader.onPlacementTimeout((PageLoader) target, msg.arg1);
            break;
          }
          case 4: {
            PageLoader.finishIfRunning((PageLoader) target);
            break;
          }
          case 5: {
            PageLoader.startLoad((PageLoader) target, (Long) msg.obj);
            break;
          }
          case 6: {
            ((PageLoader) target).onRtbOffer((BidEntry) msg.obj);
            break;
          }
          case 7: {
            PageLoader.onPlacementFailed((PageLoader) target, msg.arg1, (AdError2) msg.obj);
            break;
          }
          case 8: {
            // Same what as postCancel: null flushes the buffered offers, otherwise obj must be a
            // CatchAllPriceCallback.
            Object offer = msg.obj;
            if (offer == null) {
              ((PageLoader) target).flushRtbOffers();
            } else {
              PageLoader.queryRtbBidders((PageLoader) target, (CatchAllPriceCallback) offer);
            }
            break;
          }
          case 9: {
            ((PageLoader) target).onCatchAllPrice((RTBProto$RTBCatchAllPriceResponse) msg.obj);
            break;
          }
          case 10: {
            PageLoader.requestLoad((PageLoader) target, (Long) msg.obj);
            break;
          }
          case 11: {
            Object obj = msg.obj;
            String reason = obj != null ? (String) obj : null;
            PageLoader.rejectRequest((PageLoader) target, reason);
            break;
          }
          default: {
            break;
          }
        }
        break;
      }
      default: {
        switch (msg.what) {
          case 1: {
            Pair pair = (Pair) msg.obj;
            // Pairs come from AdPreloader.putExtra and are copied into each later PageLoader; a
            // null pair is ignored.
            if (pair != null) {
              ((AdPreloader) target).extras.put((String) pair.first, pair.second);
            }
            break;
          }
          case 2: {
            AdPreloader preloader = (AdPreloader) target;
            preloader.started = true;
            // arg1 becomes cachedCount and arg2 becomes targetCount, clamped to at least 1. A
            // positive cache size also clears the failure counter. reportFailure sends (0, 1),
            // which leaves the counter alone and sets cachedCount to 0, so refill starts nothing.
            preloader.cachedCount = msg.arg1;
            if (preloader.cachedCount > 0) {
              preloader.loadingCount = 0;
            }
            preloader.targetCount = Math.max(1, msg.arg2);
            AdPreloader.refill(preloader);
            break;
          }
          case 3: {
            AdPreloader preloader = (AdPreloader) target;
            preloader.started = true;
            AdPreloader.startLoad(preloader);
            AdPreloader.refill(preloader);
            break;
          }
          case 4: {
            AdPreloader preloader = (AdPreloader) target;
            preloader.started = true;
            // Clearing the failure counter means an explicit request is not blocked by earlier
            // failed loads.
            preloader.loadingCount = 0;
            AdListener2 callback = (AdListener2) msg.obj;
            if (callback != null) {
              AdPreloader.deliverTo(preloader, callback);
            }
            AdPreloader.refill(preloader);
            break;
          }
          case 5: {
            AdPreloader preloader = (AdPreloader) target;
            AdPreloader.refill(preloader);
            // Refill, then re-arm this same message for one minute later; removing it first keeps
            // only one timer queued.
            preloader.handler.removeMessages(5);
            preloader.handler.sendMessageDelayed(preloader.handler.obtainMessage(5), 60000L);
            break;
          }
          case 6: {
            AdPreloader.requestAd((AdPreloader) target, (AdListener2) msg.obj);
            break;
          }
          default: {
            break;
          }
        }
        break;
      }
    }
  }

  public final int mode;
  final Object target;

  public AdHandler(AdPreloader preloader, Looper looper) {
    super(looper);
    this.mode = 1;
    this.target = preloader;
  }

  public AdHandler(PageLoader loader) {
    super(Looper.getMainLooper());
    this.mode = 0;
    this.target = loader;
  }
}
