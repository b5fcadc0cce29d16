/*
 * Reloads the manager's user info whenever any shared preference changes, then walks the
 * registered adapters.
 */
package ads.core;

import android.content.SharedPreferences;

import java.util.Collection;
import java.util.Iterator;

final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final AdsManager manager;

    PreferenceChangeListener(AdsManager controller) {
        this.manager = controller;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        this.manager.loadUserInfo();
        Iterator<AdLoader2> it = ((Collection<AdLoader2>) this.manager.adapters.values()).iterator();
        while (it.hasNext()) {
            // Each adapter is only touched through getClass(), and no adapter method is called
            // here.
            it.next().getClass();
        }
    }
}
