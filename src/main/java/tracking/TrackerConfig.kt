/*
 * Holds process-wide tracking state: the application context, two report endpoint URLs, and a list
 * of reporters chosen from a ReporterSettings. initialize must run before any lateinit property is
 * read, and calling it again replaces every value and rebuilds the list.
 */
package tracking

import android.content.Context
import com.google.android.play.core.integrity.f0_2
import reporting.AppsFlyerReporter
import reporting.FacebookReporter
import reporting.FirebaseReporter

abstract class TrackerConfig {
    companion object {

        @JvmStatic
        lateinit var context: Context

        @JvmStatic
        lateinit var adReportUrl: String

        private val reporters: MutableList<Any> = mutableListOf()

        fun initialize(cxt: Context, settings: ReporterSettings) {
            // Keeping the application context means this static field never holds the caller's
            // Activity or other short-lived context.
            context = cxt.applicationContext
            adReportUrl = "https://ad-api.example/tool-api/ad-report"
            integrityReportUrl = "https://ad-api.example/tool-api/anti-cheating"
            // Clearing first means a repeated initialize call does not add duplicate reporters.
            reporters.clear()
            // The list order follows these checks: the f0_2 entry first, then Firebase, Facebook
            // and AppsFlyer reporters.
            if(settings.isIntegrityEnabled()) {
                reporters.add(f0_2(0))
            }
            if(settings.isFirebaseEnabled()) {
                reporters.add(FirebaseReporter())
            }
            if(settings.isFacebookEnabled()) {
                reporters.add(FacebookReporter())
            }
            if(settings.isAppsFlyerEnabled()) {
                reporters.add(AppsFlyerReporter())
            }
        }

        /**
         * Assigned only in initialize; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var integrityReportUrl: String
    }
}
