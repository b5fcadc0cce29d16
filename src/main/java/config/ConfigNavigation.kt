package config

import android.app.Activity

/** Runs a navigation the browser menu asks for (the add-bookmark screen) on the asking screen. */
class ConfigNavigation {
    fun requestNavigation(activity: Activity, action: () -> Unit) {
        if (!activity.isFinishing) action()
    }

    companion object {
        private val instance = lazy { ConfigNavigation() }

        @JvmStatic
        fun lazyInstance(): Lazy<ConfigNavigation?> = instance
    }
}
