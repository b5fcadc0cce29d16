/*
 * Routes preference changes by type: type 0 refreshes the recall filter with the changed key, and
 * any other type restarts prefetching when "scenes" changes.
 */
package app.recall

import android.content.SharedPreferences
import app.recall2.RecallEntityBuilder

class PrefChangeListener(private val type: Int): SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (type) {
            // A null key is passed on as an empty string.
            0 -> RecallHelper.refreshFilter(key ?: "")
            else -> {
                if ("scenes" == key) RecallEntityBuilder.instance.startPrefetch()
            }
        }
    }
}
