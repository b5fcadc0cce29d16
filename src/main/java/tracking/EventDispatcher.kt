/*
 * Routes one event to a reporting channel chosen by its name string, creating that channel's
 * reporter lazily on first use. For "firebase", each map entry is copied into a Bundle and logged
 * with the context from TrackerConfig, so TrackerConfig.initialize must have run first.
 */
package tracking

import android.os.Bundle
import android.text.TextUtils
import com.google.firebase.analytics.FirebaseAnalytics
import reporting.AppsFlyerReporter
import reporting.FacebookReporter
import reporting.FirebaseReporter
import util.putValue

internal abstract class EventDispatcher {
    companion object {
        /**
         * Each ReporterFactory instance serves as the lazy initializer; the synchronized lazy
         * builds the reporter once, and the Any type forces a cast at use.
         */
        private val firebaseReporter: Any by lazy(ReporterFactory.FIREBASE)
        private val facebookReporter: Any by lazy(ReporterFactory.FACEBOOK)
        private val appsFlyerReporter: Any by lazy(ReporterFactory.APPSFLYER)

        fun track(channel: String, eventName: String, map: HashMap<String, Any?>) {
            map.toString()
            // TextUtils.equals compares contents and tolerates null; a channel matching none of
            // the three names does nothing.
            if(TextUtils.equals("firebase",channel)) {
                (firebaseReporter as FirebaseReporter).run {

                    val bundle = Bundle()
                    map.keys.forEach {
                        // Values may be null, since map[it] returns null for null-valued entries.
                        bundle.putValue(it, map[it])
                    }
                    // getInstance needs the lateinit TrackerConfig.context set, otherwise reading
                    // it throws UninitializedPropertyAccessException.
                    FirebaseAnalytics.getInstance(TrackerConfig.context).logEvent(eventName, bundle)
                }
            } else if(TextUtils.equals("facebook",channel)) {
                (facebookReporter as FacebookReporter).run {
                    val bundle = Bundle()
                    map.keys.forEach { bundle.putValue(it,map[it]) }
                }
            } else if(TextUtils.equals("appsflyer",channel)) {
                (appsFlyerReporter as AppsFlyerReporter).run {

                }
            }
        }
    }
}
