/*
 * Checks NotificationGuideDialog in two places. Shown on a bare FragmentActivity, it logs its
 * page-show event. Its allow button then starts the system app-notification settings for this
 * package plus OpenNotificationActivity, and dismisses the dialog. Shown by DefaultBrowserActivity
 * when the system reports notifications disabled, dismissing it lets the browser go on to its
 * "home" fragment.
 */
package free.proxy.browser.privatbrowser.sites.unblock.notification

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.FirebaseAnalytics
import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The guide's allow button opens the system notification settings with the overlay on top. */
@RunWith(RobolectricTestRunner::class)
class NotificationGuideDialogTest {

    @Test
    fun allowOpensNotificationSettingsAndOverlay() {
        // A plain FragmentActivity hosts the dialog, so no browser code takes part in the first
        // test.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The system settings screen that handles APP_NOTIFICATION_SETTINGS.
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            Intent("android.settings.APP_NOTIFICATION_SETTINGS"),
            ResolveInfo().apply { isDefault = true; activityInfo = ActivityInfo().apply { packageName = "com.android.settings"; name = "NotificationSettings" } })
        // Clears analytics so that the show event checked next comes from this dialog.
        FirebaseAnalytics.clearLoggedEvents()
        val dialog = NotificationGuideDialog()
        dialog.show(activity.supportFragmentManager, "guide")
        // Runs the pending fragment transaction, which creates the dialog's view and logs its show
        // event.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(FirebaseAnalytics.getLoggedEvents().any { it.first == "event_notifications_guide_page_show" })

        dialog.requireView().findViewById<android.view.View>(R.id.tv_0435).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Drains every started intent. The button starts more than one activity, and the test does
        // not depend on their order.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList()
        val settings = started.first { it.action == "android.settings.APP_NOTIFICATION_SETTINGS" }
        // The settings intent names this app through the android.provider.extra.APP_PACKAGE key.
        assertEquals(activity.packageName, settings.getStringExtra("android.provider.extra.APP_PACKAGE"))
        assertTrue(started.any { it.component?.className == OpenNotificationActivity::class.java.name })
        assertTrue(!dialog.isAdded)
    }

    /** The browser shows the guide when the app's notifications are off; closing it goes on to the browser's rate dialog. */
    @Test
    fun browserShowsTheGuideWhenNotificationsAreOff() {
        val app = RuntimeEnvironment.getApplication()
        // The shadow NotificationManager reports notifications off, the condition under which the
        // browser shows the guide.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val browser = Robolectric.buildActivity(DefaultBrowserActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() also checks that the guide was added exactly once.
        val guide = browser.supportFragmentManager.fragments.filterIsInstance<NotificationGuideDialog>().single()
        guide.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(browser.supportFragmentManager.findFragmentByTag("home"))
    }
}
