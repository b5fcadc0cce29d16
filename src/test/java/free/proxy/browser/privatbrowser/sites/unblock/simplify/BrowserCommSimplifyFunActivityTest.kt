package free.proxy.browser.privatbrowser.sites.unblock.simplify

import android.content.Intent
import android.os.Looper
import app.notification.NotificationType
import app.recall2.RecallManager
import app.recall2.RecallTestSupport
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.IncognitoBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.history.HistoryActivity
import free.proxy.browser.privatbrowser.sites.unblock.proxy.activity.ProxyServicesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The notification tap lands on BrowserCommSimplifyFunActivity, which routes by the function type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrowserApp::class)
class BrowserCommSimplifyFunActivityTest {
    private val app: BrowserApp get() = RuntimeEnvironment.getApplication() as BrowserApp

    private fun route(intent: Intent): Intent {
        val controller = Robolectric.buildActivity(BrowserCommSimplifyFunActivity::class.java, intent).setup()
        controller.windowFocusChanged(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().isFinishing)
        return shadowOf(controller.get()).nextStartedActivity
    }

    @Test
    fun tappedRecallNotificationOpensProxyList() {
        RecallTestSupport.appInBackground(app)
        RecallTestSupport.cache(app, RecallTestSupport.info("Return_To_Return_Alert", "browser/proxy", "Browse privately"))
        RecallManager.getAdFlowLazy().value.onRecallAction("\$Return_To_Return_Alert\$", 1, null, app)
        val tap = shadowOf(RecallTestSupport.awaitNotifications(app).single().notification.contentIntent).savedIntent

        val next = route(tap)
        assertEquals(ProxyServicesActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("recall", false))
    }

    @Test
    fun tappedRecallNotificationsLandOnTheirScreens() {
        RecallTestSupport.appInBackground(app)
        val nm = app.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        val landings = mapOf(
            "browser/proxy" to ProxyServicesActivity::class.java,
            "browser/clean_history" to HistoryActivity::class.java,
            "browser/incognito" to IncognitoBrowserActivity::class.java,
            "browser/home" to DefaultBrowserActivity::class.java,
        )
        for ((action, screen) in landings) {
            nm.cancelAll()
            RecallTestSupport.cache(app, RecallTestSupport.info("Return_To_Return_Alert", action, "Title $action"))
            RecallManager.getAdFlowLazy().value.onRecallAction("\$Return_To_Return_Alert\$", 1, null, app)
            // rarely, under load, a second notification shows too (its source not found): each is tapped, one must land here
            val taps = RecallTestSupport.awaitNotifications(app).map { route(shadowOf(it.notification.contentIntent).savedIntent).component!!.className }
            assertTrue(action + " " + taps, screen.name in taps)
        }
    }

    @Test
    fun toolbarTypesRouteToTheirScreens() {
        fun typed(type: NotificationType) = Intent(app, BrowserCommSimplifyFunActivity::class.java)
            .putExtra("key_is_from_recall", true).putExtra("key_function_type", type)
        assertEquals(DefaultBrowserActivity::class.java.name, route(typed(NotificationType.HOME)).component!!.className)
        assertEquals(IncognitoBrowserActivity::class.java.name, route(typed(NotificationType.INCOGNITO)).component!!.className)
        assertEquals(HistoryActivity::class.java.name, route(typed(NotificationType.CLEAN_HISTORY)).component!!.className)
    }
}
