/*
 * Checks each activity start against the ads in the manager's extraMapA, asking each ad's network
 * adapter whether it handles the intent. The first adapter that claims the intent ends the scan.
 * Every path returns null, so the monitor never blocks or replaces the start.
 */
package ads.core;

import android.app.Instrumentation;
import android.content.Intent;

import util.Values;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

final class ActivityStartMonitor extends Instrumentation.ActivityMonitor {
    final AdsManager manager;

    ActivityStartMonitor(AdsManager controller) {
        this.manager = controller;
    }

    @Override
    public final Instrumentation.ActivityResult onStartActivity(Intent intent) {
        Iterator<Map.Entry> it = ((Set<Map.Entry>) this.manager.extraMapA.entrySet()).iterator();
        while (it.hasNext()) {
            Map.Entry entry = it.next();
            // Ads whose source network has no registered adapter are skipped.
            AdLoader2 adapter = (AdLoader2) this.manager.adapters.get(((ads.Ad) entry.getValue()).getSourceNetwork());
            if (adapter == null) {
                continue;
            }

            ads.Ad ad = (ads.Ad) entry.getValue();
            if (!adapter.handleIntent(intent)) {
                continue;
            }

            try {
                Values.consume(entry.getKey());
                ads.Ad startedAd = (ads.Ad) entry.getValue();
                // Always fails; the failure is only logged
                throw null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Returning null from onStartActivity lets Instrumentation carry on with the real
            // start.
            return null;
        }
        return null;
    }
}
