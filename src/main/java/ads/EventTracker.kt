/*
 * Holds one AdsManager, created on the first initialize call for an application, and a set of
 * registered callbacks. dispatchEvent copies that set under the object lock. It then records the
 * named event through PrefsProvider once per registered callback, so nothing is tracked until
 * initialize has run.
 */
package ads

import app.prefs.PrefsProvider
import ads.analytics.AdAnalytics
import ads.core.AdsManager
import ads2.PowerCallback
import android.app.Application
import app.core.AppUtils
import org.json.JSONObject

object EventTracker {
    @JvmStatic
    var tracker: AdsManager? = null
        private set

    private val listeners = hashSetOf<PowerCallback>()

    @JvmStatic
    @Synchronized
    fun initialize(application: Application, powerCallback: PowerCallback) {
        // Only the first call registers its callback and creates the tracker; any later call for
        // the same application is ignored, including its callback.
        if (tracker == null || tracker!!.application !== application) {
            listeners.add(powerCallback)
            tracker = AdsManager(application)
            AdAnalytics.start(application)
        }
    }

    @JvmStatic
    fun dispatchEvent(name: String?, params: HashMap<String, Any?>?) {
        // Copying under the same lock that initialize holds lets the loop run without blocking
        // initialize or seeing the set change while it iterates.
        val listeners = arrayListOf<PowerCallback>()
        synchronized(this) {
            listeners.addAll(this.listeners)
        }

        for (listener in listeners) {
            val newParams: HashMap<String, Any> = HashMap()
            // Each value is converted by JSONObject.wrap, falling back to its string form when
            // wrap returns null; a null params map gives an empty map.
            params?.forEach { (k, v) ->
                newParams[k] = JSONObject.wrap(v) ?: v.toString()
            }

            AppUtils.isSpecialLocale()
            newParams.toString()

            // A null name skips tracking, but the map is still built.
            name?.let {
                PrefsProvider.track(it, newParams)
            }
        }
    }

    const val MAX_PRIORITY = 0
}
