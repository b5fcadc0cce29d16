/*
 * Maps each recall action string to its fixed ActionConfig through one lazily built map. Callers
 * resolve a single action with fromAction or read the whole table through the other accessors. The
 * table holds four browser actions, and each uses the robot_32 drawable, flags 0 and the same
 * NotificationType for id and functionType. LaunchTarget keeps only a class name and resolves the
 * Activity class each time it is read.
 */
package app.recall2

import android.app.Activity
import app.notification.NotificationType
import free.proxy.browser.privatbrowser.sites.unblock.R

/**
 * What a recall content's action ("browser/proxy", ...) does: its notification type, icon, the
 * function type handed to BrowserCommSimplifyFunActivity, the target activity and the action flags.
 */
class ActionConfig(
    val key: String,
    val id: NotificationType,
    val action: Icon,
    val functionType: NotificationType,
    val targetActivity: LaunchTarget,
    val flags: Int,
) {
    /** key = the drawable id shown for this action. */
    class Icon(val key: Int)

    class LaunchTarget(val className: String) {
        /**
         * Class.forName runs on every read of activityClass, so a wrong name throws
         * ClassNotFoundException there rather than at construction; the cast checks only the raw
         * Class type.
         */
        @Suppress("UNCHECKED_CAST")
        val activityClass: Class<out Activity>
            get() = Class.forName(className) as Class<out Activity>
    }

    companion object {
        private const val PKG = "free.proxy.browser.privatbrowser.sites.unblock"

        /**
         * linkedMapOf keeps insertion order, so iterating the map from any accessor yields home,
         * clean history, incognito, then proxy.
         */
        private val byAction: Map<String, ActionConfig> by lazy {
            linkedMapOf(
                "browser/home" to ActionConfig("browser/home", NotificationType.HOME, Icon(R.drawable.robot_32), NotificationType.HOME, LaunchTarget("$PKG.DefaultBrowserActivity"), 0),
                "browser/clean_history" to ActionConfig("browser/clean_history", NotificationType.CLEAN_HISTORY, Icon(R.drawable.robot_32), NotificationType.CLEAN_HISTORY, LaunchTarget("$PKG.DefaultBrowserActivity"), 0),
                "browser/incognito" to ActionConfig("browser/incognito", NotificationType.INCOGNITO, Icon(R.drawable.robot_32), NotificationType.INCOGNITO, LaunchTarget("$PKG.IncognitoBrowserActivity"), 0),
                "browser/proxy" to ActionConfig("browser/proxy", NotificationType.PROXY, Icon(R.drawable.robot_32), NotificationType.PROXY, LaunchTarget("$PKG.proxy.activity.ProxyServicesActivity"), 0),
            )
        }

        @JvmStatic
        fun getRegistry(): Map<String, ActionConfig> = byAction

        @JvmStatic
        fun actions(): Map<String, ActionConfig> = byAction

        @JvmStatic
        fun getConfigs(): Map<String, ActionConfig> = byAction

        /**
         * A null or unlisted action, such as "browser/settings", gives null; "browser/proxy" gives
         * the PROXY entry.
         */
        @JvmStatic
        fun fromAction(action: String?): ActionConfig? = byAction[action]
    }
}
