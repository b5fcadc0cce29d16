package ads2

/**
 * Ad experiment switches asked before a full-screen ad scene. No experiment groups are configured
 * in this build, so every scene runs as in the default group.
 */
object ExperimentUtils {
    @JvmStatic
    fun isEnabled(experiment: String): Boolean = true

    @JvmStatic
    fun canShowFullScreenAd(experiment: String): Boolean = true
}
