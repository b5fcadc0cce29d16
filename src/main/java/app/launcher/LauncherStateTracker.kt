package app.launcher

/**
 * Holds the launcher-state change the trigger SDK reported last; without one, launcher-state
 * triggers (source 1073741824) are not shown.
 */
class LauncherStateTracker(val action: Int) {
    companion object {
        @Volatile
        private var state: LauncherStateTracker? = null

        @JvmStatic
        fun current(): LauncherStateTracker? = state

        @JvmStatic
        fun update(action: Int) {
            state = LauncherStateTracker(action)
        }

        @JvmStatic
        fun reset() {
            state = null
        }
    }
}
