/*
 * Waits timeSecond milliseconds, since delay takes milliseconds, then finishes the activity.
 */
package free.proxy.browser.privatbrowser.sites.unblock.notification

import kotlinx.coroutines.delay

internal suspend fun autoFinish(timeSecond: Long, activity: OpenNotificationActivity) {
    delay(timeSecond)
    activity.finish()
}
