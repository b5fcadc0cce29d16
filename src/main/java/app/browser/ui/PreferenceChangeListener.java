/*
 * SharedPreferences listener that forwards only the changed key, with the stored fragment, to
 * HomeView.onProxyPrefChanged; the SharedPreferences object itself is not passed on.
 */
package app.browser.ui;

import android.content.SharedPreferences;

public final class PreferenceChangeListener implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    public final HomeView fragment;

    public PreferenceChangeListener(HomeView fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSharedPreferenceChanged(
            SharedPreferences sharedPreferences, String key) {
        HomeView.onProxyPrefChanged(fragment, key);
    }
}
