/*
 * Holds four on/off flags read through getters; by default only Firebase is enabled, and callers
 * turn the others on by argument.
 */
package tracking

/** Which reporters TrackerConfig.initialize sets up. */
class ReporterSettings(
    private val integrity: Boolean = false,
    private val firebase: Boolean = true,
    private val facebook: Boolean = false,
    private val appsFlyer: Boolean = false
) {
    fun isIntegrityEnabled() = integrity
    fun isFirebaseEnabled() = firebase
    fun isFacebookEnabled() = facebook
    fun isAppsFlyerEnabled() = appsFlyer
}
