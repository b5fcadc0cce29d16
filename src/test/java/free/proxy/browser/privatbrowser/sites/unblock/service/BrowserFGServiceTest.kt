/*
 * Starts BrowserFGService under Robolectric and inspects the foreground notification it posts. The
 * first test runs on a plain Application. It checks that the notification has id 10101, and that
 * each of the four toolbar buttons starts BrowserCommSimplifyFunActivity with the matching
 * NotificationType in key_function_type. The second test runs on BrowserApp and follows each tap
 * further. The tap's intent becomes a BrowserCommSimplifyFunActivity, which gets window focus and
 * time to settle, and its next started activity must be that button's screen.
 */
package free.proxy.browser.privatbrowser.sites.unblock.service

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.widget.FrameLayout
import app.notification.NotificationType
import android.os.Looper
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.IncognitoBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.R
import free.proxy.browser.privatbrowser.sites.unblock.history.HistoryActivity
import free.proxy.browser.privatbrowser.sites.unblock.proxy.activity.ProxyServicesActivity
import free.proxy.browser.privatbrowser.sites.unblock.simplify.BrowserCommSimplifyFunActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The resident toolbar notification of BrowserFGService and its four buttons. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BrowserFGServiceTest {
    /**
     * A getter, so it reads the Application of the running test, which differs between the two
     * tests' configs.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun startedServicePostsToolbarWhoseButtonsRouteThroughSimplify() {
        // POST_NOTIFICATIONS is granted so that the notification is posted and visible in
        // NotificationManager.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // startCommand(0, 1) delivers onStartCommand with flags 0 and start id 1, after which the
        // service has called startForeground.
        val service = Robolectric.buildService(BrowserFGService::class.java).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertNotNull(notification)
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Exactly one notification is active, and it is the toolbar.
        assertEquals(10101, nm.activeNotifications.single().id)

        // The user taps each button of the collapsed toolbar.
        val views = notification.contentView.apply(app, FrameLayout(app))
        val buttons = mapOf(
            R.id.notification_home to NotificationType.HOME,
            R.id.notification_clean to NotificationType.CLEAN_HISTORY,
            R.id.notification_incognito to NotificationType.INCOGNITO,
            R.id.notification_proxy to NotificationType.PROXY,
        )
        // Each click fires that button's PendingIntent, and nextStartedActivity takes it off the
        // queue, so the loop checks one tap at a time.
        for ((id, type) in buttons) {
            views.findViewById<android.view.View>(id).performClick()
            val started = shadowOf(app).nextStartedActivity
            assertEquals("free.proxy.browser.privatbrowser.sites.unblock.simplify.BrowserCommSimplifyFunActivity", started.component!!.className)
            assertEquals(type, started.getSerializableExtra("key_function_type"))
        }
    }

    /** With BrowserApp running, each toolbar button's tap goes through BrowserCommSimplifyFunActivity to its screen. */
    @Test
    @Config(application = BrowserApp::class)
    fun toolbarButtonsLandOnTheirScreens() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The notification's RemoteViews are inflated into a FrameLayout, so its buttons can be
        // clicked like normal views.
        val service = Robolectric.buildService(BrowserFGService::class.java).create().startCommand(0, 1).get()
        val views = shadowOf(service).lastForegroundNotification.contentView.apply(app, FrameLayout(app))
        val landings = mapOf(
            R.id.notification_home to DefaultBrowserActivity::class.java,
            R.id.notification_clean to HistoryActivity::class.java,
            R.id.notification_incognito to IncognitoBrowserActivity::class.java,
            R.id.notification_proxy to ProxyServicesActivity::class.java,
        )
        for ((id, screen) in landings) {
            views.findViewById<android.view.View>(id).performClick()
            val tap = shadowOf(app).nextStartedActivity
            val simplify = Robolectric.buildActivity(BrowserCommSimplifyFunActivity::class.java, tap).setup()
            // The activity is given window focus explicitly before it routes.
            simplify.windowFocusChanged(true)
            // it routes once the policy flag (at most 10 s), the consent and its ad are settled
            for (i in 0 until 150) if (!simplify.get().isFinishing) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // At most 150 rounds of 100 ms gives 15 s of main-looper time, above the 10 s policy
            // wait. The loop stops advancing once the activity finishes, and its next started
            // intent is the button's screen.
            assertEquals(screen.name, shadowOf(simplify.get()).nextStartedActivity.component!!.className)
        }
    }
}
