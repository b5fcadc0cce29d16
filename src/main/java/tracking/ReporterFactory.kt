/*
 * Maps a numeric kind to a reporter constructor, so each shared instance can act as a lazy
 * initializer.
 */
package tracking

import reporting.AppsFlyerReporter
import reporting.FacebookReporter
import reporting.FirebaseReporter

internal class ReporterFactory(val kind: Int) : () -> Any {
    companion object {
        val FIREBASE = ReporterFactory(2)
        val FACEBOOK = ReporterFactory(1)
        val APPSFLYER = ReporterFactory(0)
    }

    /**
     * Kind 0 and 1 pick their reporters; any other value, including FIREBASE's 2, yields
     * FirebaseReporter.
     */
    override fun invoke(): Any =
    when (kind) {
        0 -> AppsFlyerReporter()
        1 -> FacebookReporter()
        else -> FirebaseReporter()
    }
}
