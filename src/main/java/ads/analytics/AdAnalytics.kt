package ads.analytics

import android.app.Application
import com.zenralix.tracker.Tracker
import tracking.EventDispatcher

/**
 * The app's ad analytics (AdEventTracker): listens to the ad manager's events (records, limits,
 * revenue logs, ad report upload) and sends the report's key events to the reporters.
 */
class AdAnalytics(application: Application) : AdEventTracker(application) {

    override fun trackEvent(name: String?, detail: String?, extras: HashMap<*, *>?) {
        if (name == null || detail == null) return
        val map = HashMap<String, Any?>()
        extras?.forEach { (k, v) -> map[k.toString()] = v }
        EventDispatcher.track(detail, name, map)
    }

    companion object {
        /** Starts the ad analytics on the ad manager of [application] (after the tracker setup). */
        @JvmStatic
        fun start(application: Application): AdAnalytics {
            Tracker.getInstance(application)
            return AdAnalytics(application).also { it.registerListener() }
        }
    }
}
