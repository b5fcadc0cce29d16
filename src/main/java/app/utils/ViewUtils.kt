package app.utils

import android.app.Activity
import app.notification.NotificationType

/**
 * Reads how BrowserCommSimplifyFunActivity was opened from its intent: the function to route to,
 * the page that opened it and whether it came from a recall or a recommendation.
 */
object ViewUtils {
    @JvmStatic
    fun getNotificationType(activity: Activity): NotificationType? =
        activity.intent?.getSerializableExtra("key_function_type") as? NotificationType

    @JvmStatic
    fun getPageType(activity: Activity): String = activity.intent?.getStringExtra("key_is_from_page_name") ?: ""

    @JvmStatic
    fun getPageId(activity: Activity): String = activity.intent?.getStringExtra("key_page_id") ?: ""

    @JvmStatic
    fun isFromRecall(activity: Activity): Boolean = activity.intent?.getBooleanExtra("key_is_from_recall", false) ?: false

    @JvmStatic
    fun isFromRecom(activity: Activity): Boolean = activity.intent?.getBooleanExtra("key_is_from_recom", false) ?: false
}
