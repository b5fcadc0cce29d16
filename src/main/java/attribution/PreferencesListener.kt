/*
 * Registered by non-main processes. On any preference change, it rebuilds the attribute from the
 * preferences. If the result differs from the manager's copy, it stores it and logs it when a
 * cache exists.
 */
package attribution

import app.maps.logAttribution
import android.content.SharedPreferences

internal class PreferencesListener (
        private val manager: AttributionManager
) : SharedPreferences.OnSharedPreferenceChangeListener
{
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?)
    {
        if (preferences != null)
        {
            val attribute = AttributeHelper(preferences)

            if (attribute != manager.currentAttribute)
            {
                manager.currentAttribute = attribute

                if (manager.attributionCache != null)
                {
                    logAttribution(manager.currentAttribute)
                }
            }
        }
    }
}
