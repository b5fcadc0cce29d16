/*
 * A shared-preference listener that ConsentManager registers for the bypass key. On each change it
 * passes the stored manager, context and key to handlePreferenceChange, which ignores other keys
 * and otherwise re-applies SDK consent.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener
{
    public final ConsentManager manager;
    public final Context context;

    public PreferenceChangeListener(ConsentManager manager, Context context)
    {
        this.manager = manager;
        this.context = context;
    }
    
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key)
    {
        ConsentManager.handlePreferenceChange(this.manager, this.context, key);
    }
}
