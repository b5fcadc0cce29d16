/*
 * Keeps loaded ads for reuse in three indexes that must stay in step. The first is a nested
 * placement index: network, then placement id string, then context, then a list of ads. The other
 * two track ads for release: one groups ads by their owning Activity, and one set holds ads with
 * any other context. cacheAd adds an ad to both sides, pollAd removes it from both, and ads that
 * are cleared or found expired are released as they leave. All deferred work goes through a
 * main-looper ManagerHandler in mode 0, which calls the static clear and trim methods;
 * onActivityDestroyed is the entry point for an Activity going away.
 */
package ads.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zenralix.midevex.internal.PlaceholderActivity;

import ads.Ad;
import ads.AdNetwork;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class AdCacheManager {
    /**
     * Mode 0 makes the handler route message 1 to clearPlacement, 2 to clearPage and 3 to
     * trimExpired, all on the main thread.
     */
    private final Handler handler = new ManagerHandler(this, Looper.getMainLooper(), 0);
    /**
     * Maps each Activity to the set of cached ads whose context is that Activity; used to drop ads
     * on destroy and during trims.
     */
    private final HashMap cacheByActivity;
    /**
     * Cached ads whose context is not an Activity; they leave only by poll, clear or expiry.
     */
    private final HashSet cacheWithoutActivity;
    /**
     * Not final because trimExpired replaces it wholesale with a rebuilt map.
     */
    private HashMap cacheByPlacement;

    AdCacheManager(Application application) {
        RecallRepository callbacks = new RecallRepository(this);
        this.cacheByPlacement = new HashMap();
        this.cacheByActivity = new HashMap();
        this.cacheWithoutActivity = new HashSet();
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * Removes the whole network entry at once, then walks every page and context list below it.
     * Each ad is unlinked from whichever secondary index holds it and then released; a network
     * with nothing cached is a no-op.
     */
    static void clearPlacement(AdCacheManager manager, AdNetwork adKey) {
        Map remove = (Map) manager.cacheByPlacement.remove(adKey);
        if (remove != null) {
            Iterator it = ((Collection) remove.values()).iterator();
            while (it.hasNext()) {
                Iterator it2 = ((Map) it.next()).values().iterator();
                while (it2.hasNext()) {
                    Iterator it3 = ((List) it2.next()).iterator();
                    while (it3.hasNext()) {
                        Ad ad = (Ad) it3.next();
                        BaseAd baseAd = (BaseAd) ad;
                        Context context = baseAd.context;
                        if (context instanceof Activity) {
                            Set set = (Set) manager.cacheByActivity.get(context);
                            if (set != null) {
                                set.remove(ad);
                                // Empty sets are dropped so cacheByActivity never keeps a key for
                                // an Activity with no ads.
                                if (set.isEmpty()) {
                                    manager.cacheByActivity.remove(context);
                                }
                            }
                        } else {
                            manager.cacheWithoutActivity.remove(ad);
                        }
                        baseAd.release();
                    }
                }
            }
        }
    }

    /**
     * Does the same cleanup as clearPlacement, but for one second-level key. The string passed as
     * pageName is matched against the keys that addToCache stores, which come from getPlacementId.
     */
    static void clearPage(AdCacheManager manager, AdNetwork adKey, String pageName) {
        Map values = (Map) manager.cacheByPlacement.get(adKey);
        if (values != null) {
            Map remove = (Map) values.remove(pageName);
            if (remove != null) {
                Iterator it = remove.values().iterator();
                while (it.hasNext()) {
                    Iterator it2 = ((List) it.next()).iterator();
                    while (it2.hasNext()) {
                        Ad ad = (Ad) it2.next();
                        BaseAd baseAd = (BaseAd) ad;
                        Context context = baseAd.context;
                        if (context instanceof Activity) {
                            Set set = (Set) manager.cacheByActivity.get(context);
                            if (set != null) {
                                set.remove(ad);
                                if (set.isEmpty()) {
                                    manager.cacheByActivity.remove(context);
                                }
                            }
                        } else {
                            manager.cacheWithoutActivity.remove(ad);
                        }
                        baseAd.release();
                    }
                }
            }
            // Prunes the network entry when this was its last key, so an emptied network does not
            // linger as an empty map.
            if (values.isEmpty()) {
                manager.cacheByPlacement.remove(adKey);
            }
        }
    }

    /**
     * Runs from message 3. Expired ads, including released ones since isExpired counts those, are
     * released and removed from both secondary indexes while the survivors are counted.
     */
    static void trimExpired(AdCacheManager manager) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Iterator it = manager.cacheWithoutActivity.iterator();
        int remaining = 0;
        int expired = 0;
        while (it.hasNext()) {
            Ad ad = (Ad) it.next();
            if (((BaseAd) ad).isExpired()) {
                ((BaseAd) ad).release();
                it.remove();
                expired++;
            } else {
                remaining++;
            }
        }
        Iterator it2 = manager.cacheByActivity.values().iterator();
        while (it2.hasNext()) {
            Set set = (Set) it2.next();
            Iterator it3 = set.iterator();
            while (it3.hasNext()) {
                Ad ad2 = (Ad) it3.next();
                if (((BaseAd) ad2).isExpired()) {
                    ((BaseAd) ad2).release();
                    it3.remove();
                    expired++;
                } else {
                    remaining++;
                }
            }
            if (set.isEmpty()) {
                it2.remove();
            }
        }
        // The placement index still holds the removed ads, so it is rebuilt from the survivors
        // rather than edited. For example, three cached ads with one expired give expired 1,
        // remaining 2 and a new index holding those two.
        if (expired > 0) {
            manager.cacheByPlacement = new HashMap();
            Iterator it4 = manager.cacheWithoutActivity.iterator();
            while (it4.hasNext()) {
                manager.addToCache((Ad) it4.next());
            }
            Iterator it5 = manager.cacheByActivity.values().iterator();
            while (it5.hasNext()) {
                Iterator it6 = ((Set) it5.next()).iterator();
                while (it6.hasNext()) {
                    manager.addToCache((Ad) it6.next());
                }
            }
        }
        // The next trim is scheduled only while something is left; if every ad expired, the timer
        // stops until cacheAd schedules one again. The delay is 60000 ms, one minute.
        if (remaining > 0) {
            manager.handler.sendEmptyMessageDelayed(3, 60000);
        }
    }

    /**
     * PlaceholderActivity instances are skipped, so ads tied to them stay cached. For any other
     * Activity, its set is removed and each ad is pulled out of the placement index, pruning empty
     * list, placement and network levels bottom-up, and then released.
     */
    static void onActivityDestroyed(AdCacheManager manager, Activity activity) {
        if (!(activity instanceof PlaceholderActivity)) {
            Set set = (Set) manager.cacheByActivity.remove(activity);
            if (set != null) {
                Iterator it = set.iterator();
                while (it.hasNext()) {
                    Ad ad = (Ad) ((Ad) it.next());
                    Map map = (Map) manager.cacheByPlacement.get(ad.getSourceNetwork());
                    if (map != null) {
                        BaseAd baseAd = (BaseAd) ad;
                        Map map2 = (Map) map.get(baseAd.getPlacementId());
                        if (map2 != null) {
                            Context context = baseAd.context;
                            List list = (List) map2.get(context);
                            if (list != null) {
                                list.remove(ad);
                                if (list.isEmpty()) {
                                    map2.remove(context);
                                    if (map2.isEmpty()) {
                                        map.remove(baseAd.getPlacementId());
                                        if (map.isEmpty()) {
                                            manager.cacheByPlacement.remove(ad.getSourceNetwork());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    ((BaseAd) ad).release();
                }
            }
        }
    }

    /**
     * Creates missing levels on the way down and returns false for an ad already in its list (by
     * equals), so cacheAd will not index it a second time. New ads are appended at the end, which
     * lets pollAd hand out the newest first.
     */
    private boolean addToCache(Ad ad) {
        Map map = (Map) cacheByPlacement.get(ad.getSourceNetwork());
        if (map == null) {
            map = new HashMap();
            cacheByPlacement.put(ad.getSourceNetwork(), map);
        }
        BaseAd baseAd = (BaseAd) ad;
        Map map2 = (Map) map.get(baseAd.getPlacementId());
        if (map2 == null) {
            map2 = new HashMap();
            map.put(baseAd.getPlacementId(), map2);
        }
        Context context = baseAd.context;
        List list = (List) map2.get(context);
        if (list == null) {
            list = new ArrayList();
            map2.put(context, list);
        }
        if (list.contains(ad)) {
            return false;
        }
        return list.add(ad);
    }

    /**
     * Returns null when any level is missing or the list is empty. Otherwise it takes the
     * last-added ad for this exact context key and removes it from the secondary indexes.
     */
    final Ad pollAd(ContextWrapper contextWrapper, AdNetwork adKey, String pageName) {
        Ad poll;
        Map map = (Map) cacheByPlacement.get(adKey);
        if (map == null) {
            return null;
        }
        Map map2 = (Map) map.get(pageName);
        if (map2 == null) {
            return null;
        }
        List list = (List) map2.get(contextWrapper);
        if (list == null) {
            return null;
        }
        if (list.isEmpty()) {
            poll = null;
        } else {
            Ad ad = (Ad) list.remove(list.size() - 1);
            poll = ad;
        }
        if (poll != null) {
            BaseAd baseAd = (BaseAd) poll;
            Context context = baseAd.context;
            if (context instanceof Activity) {
                // Relies on cacheAd having put every Activity-backed ad into cacheByActivity; a
                // missing set here would throw NullPointerException.
                Set set = (Set) cacheByActivity.get(context);
                set.remove(poll);
                if (set.isEmpty()) {
                    cacheByActivity.remove(context);
                }
            } else {
                cacheWithoutActivity.remove(poll);
            }
            SystemClock.elapsedRealtime();
            // An expired ad is still consumed and released, and the call returns null even if
            // older ads remain in the list; those come out on later polls.
            if (baseAd.isExpired()) {
                baseAd.release();
                poll = null;
            }
        }
        // Empty levels are pruned so later lookups stop early at the top.
        if (list.isEmpty()) {
            map2.remove(contextWrapper);
            if (map2.isEmpty()) {
                map.remove(pageName);
                if (map.isEmpty()) {
                    cacheByPlacement.remove(adKey);
                }
            }
        }
        return poll;
    }

    /**
     * Drops ads that are already expired and ads whose Activity is finishing, with
     * PlaceholderActivity exempt. The ad is indexed for release only when addToCache accepts it,
     * so caching the same ad twice changes nothing.
     */
    final void cacheAd(Ad ad) {
        ad.getSourceNetwork();
        BaseAd baseAd = (BaseAd) ad;
        baseAd.getPlacementId();
        if (baseAd.isExpired()) {
            return;
        }
        Context context = baseAd.context;
        boolean z = context instanceof Activity;
        if (z && !(context instanceof PlaceholderActivity)) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return;
            }
        }
        if (addToCache(ad)) {
            if (z) {
                Activity activity2 = (Activity) context;
                Set set = (Set) cacheByActivity.get(activity2);
                if (set == null) {
                    set = new HashSet();
                    cacheByActivity.put(activity2, set);
                }
                set.add(ad);
            } else {
                cacheWithoutActivity.add(ad);
            }
            Handler handler = this.handler;
            // Only one trim is kept pending; for example, caching five ads in a row schedules a
            // single trim 60 s after the first.
            if (!handler.hasMessages(3)) {
                handler.sendEmptyMessageDelayed(3, 60000);
            }
        }
    }

    /**
     * Both clear requests run later on the main looper, in order with pending trims. A pollAd made
     * before the message is handled can still return ads that the request will clear.
     */
    final void clearPageAsync(AdNetwork placement, String pageName) {
        handler.obtainMessage(2, new PendingRequest(placement, pageName)).sendToTarget();
    }

    final void clearPlacementAsync(AdNetwork placement) {
        handler.obtainMessage(1, placement).sendToTarget();
    }
}
