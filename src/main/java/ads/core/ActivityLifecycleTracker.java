/*
 * Watches activity lifecycle events for the ads manager and links a newly created activity to a
 * pending ad. When an activity is about to be created, it scans the manager's extraMapA entries
 * and asks each ad's network adapter whether it will show in that activity. The first adapter that
 * accepts records the activity in extraMapB and clears handler message 3 for that entry's key.
 * onActivityDestroyed removes the activity from extraMapB again. Below API 29 the pre-create step
 * is run from onActivityCreated instead.
 */
package ads.core;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import util.Values;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    final AdsManager manager;

    ActivityLifecycleTracker(AdsManager controller) {
        this.manager = controller;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // On API < 29, emulate onActivityPreCreated
        if (Build.VERSION.SDK_INT < 29) {
            // Errors from the emulated pre-create step are only printed, so the activity's own
            // creation goes on.
            try {
                onActivityPreCreated(activity, savedInstanceState);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        Values.consume(this.manager.extraMapB.get(activity));
    }

    @Override
    public final void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        AdsManager controller = this.manager;

        Iterator<Map.Entry> it = ((Set<Map.Entry>) controller.extraMapA.entrySet()).iterator();
        while (it.hasNext()) {
            Map.Entry entry = it.next();
            // The adapters map is keyed by the ad's source network, and entries with no adapter
            // for that network are skipped.
            AdLoader2 adapter = (AdLoader2) controller.adapters.get(((ads.Ad) entry.getValue()).getSourceNetwork());
            if (adapter == null) {
                continue;
            }

            ads.Ad ad = (ads.Ad) entry.getValue();
            if (!adapter.showAd(activity)) {
                continue;
            }

            Values.consume(entry.getKey());
            // The activity is stored with a null value, so extraMapB marks which activities took
            // an ad until onActivityDestroyed removes them.
            controller.extraMapB.put(activity, null);
            try {
                Values.consume(entry.getKey());
                ads.Ad shownAd = (ads.Ad) entry.getValue();
                // Always fails; the handler below clears message 3 for this entry
                throw null;
            } catch (Throwable e) {
                e.printStackTrace();
                controller.handler.removeMessages(3, entry.getKey());
            }
            // Only the first accepting adapter is acted on, and later entries are not checked for
            // this activity.
            return;
        }
    }

    @Override public final void onActivityStarted(Activity activity) {}

    @Override public final void onActivityDestroyed(Activity activity) {
        // Removing the entry on destroy stops extraMapB from holding on to finished activities.
        Values.consume(this.manager.extraMapB.remove(activity));
    }

    @Override public final void onActivityResumed(Activity activity) {}
    @Override public final void onActivityPaused(Activity activity) {}
    @Override public final void onActivityStopped(Activity activity) {}
    @Override public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
