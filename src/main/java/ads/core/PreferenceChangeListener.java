package ads.core;

import android.content.SharedPreferences;

import java.util.Collection;
import java.util.Iterator;

final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final AdController manager;

    PreferenceChangeListener(AdController controller) {
        this.manager = controller;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Any change reloads user info. The key itself is never inspected.
        this.manager.loadUserInfo();
        Iterator<ActivityRule> it = ((Collection<ActivityRule>) this.manager.adapters.values()).iterator();
        while (it.hasNext()) {
            // This only dereferences each rule, so a null value in adapters would throw here.
            it.next().getClass();
        }
    }
}
