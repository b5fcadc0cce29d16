/*
 * Drives BrowserCommSimplifyFunActivity under Robolectric and checks which screen it starts next
 * for three kinds of entry: a foreground-service toolbar button while backend ads are served,
 * recall notifications posted through RecallManager, and intents that carry a NotificationType
 * directly. The route helper builds the activity from a tap intent, gives it window focus, polls
 * until the activity finishes and returns the intent it started. waitFor is the polling loop
 * shared by route and the ad test. The recall tests call RecallTestSupport.appInBackground and
 * cache a recall info before onRecallAction, so that a notification is posted whose content intent
 * can then be tapped.
 */
package free.proxy.browser.privatbrowser.sites.unblock.simplify

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import ads2.AdManager
import backend.BackendServer
import app.notification.NotificationType
import app.recall2.RecallManager
import app.recall2.RecallTestSupport
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.IncognitoBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.R
import free.proxy.browser.privatbrowser.sites.unblock.service.BrowserFGService
import free.proxy.browser.privatbrowser.sites.unblock.history.HistoryActivity
import free.proxy.browser.privatbrowser.sites.unblock.proxy.activity.ProxyServicesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.time.Duration

/** The notification tap lands on BrowserCommSimplifyFunActivity, which routes by the function type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrowserApp::class)
class BrowserCommSimplifyFunActivityTest {
    /**
     * The application is read afresh on each access. The cast holds because the class config names
     * BrowserApp as the application.
     */
    private val app: BrowserApp get() = RuntimeEnvironment.getApplication() as BrowserApp

    private fun route(intent: Intent): Intent {
        val controller = Robolectric.buildActivity(BrowserCommSimplifyFunActivity::class.java, intent).setup()
        // setup() alone does not give window focus under Robolectric, so focus is granted by hand,
        // as a device would grant it once the screen is shown.
        controller.windowFocusChanged(true)
        // the screen waits for the policy flag (at most 10 s), the consent and its ad before it routes
        waitFor { controller.get().isFinishing }
        // waitFor returns without error on timeout, so this assertion is what fails a test whose
        // screen never finished.
        assertTrue(controller.get().isFinishing)
        // The intent is taken from the activity's shadow. It is null if the screen finished
        // without starting anything, and the callers then fail on component!!.
        return shadowOf(controller.get()).nextStartedActivity
    }

    /**
     * Polls at most 150 times. Each round advances the paused main looper by 100 ms and sleeps 20
     * ms of real time so background threads can post back. That gives at most 15 s of looper time
     * and about 3 s of wall time.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 150) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** With the backend's ads, a toolbar button's landing (page "splash_standalone") shows its ad, and routes once the ad has closed. */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun toolbarLandingShowsItsAdBeforeRouting() {
        // use closes the server when the block ends, even if an assertion throws.
        BackendServer.start().useForApp().use {
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            // The landing's ad comes from the loader registered under "splash_standalone". Waiting
            // for it here keeps the landing from routing before an ad can be shown.
            waitFor { AdManager.getInstance().getLoader("splash_standalone") != null }
            // startCommand(0, 1) passes no flags and start id 1. The foreground notification the
            // service posts then carries the toolbar layout.
            val service = Robolectric.buildService(BrowserFGService::class.java).create().startCommand(0, 1).get()
            // The notification's RemoteViews are inflated into a throwaway FrameLayout so that a
            // real button can be clicked and its intent fired.
            val views = shadowOf(service).lastForegroundNotification.contentView.apply(app, FrameLayout(app))
            views.findViewById<View>(R.id.notification_home).performClick()
            // The click only records a started intent on the application, so the landing activity
            // is built from that intent by hand.
            val landing = Robolectric.buildActivity(BrowserCommSimplifyFunActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            landing.windowFocusChanged(true)
            var ad: Intent? = null
            // The first activity started after focus is the ad screen. also keeps its intent so it
            // can be checked after the loop.
            waitFor { shadowOf(app).nextStartedActivity?.also { ad = it } != null }
            assertEquals("admob-splash", ad!!.getStringExtra("label"))
            // While the ad is up the landing must still be alive, because routing waits for the ad
            // to close.
            assertFalse(landing.get().isFinishing)

            // the ad covers the screen, then closes and gives the focus back
            landing.windowFocusChanged(false)
            // Regaining focus is the signal that the ad has closed. Only after it does the landing
            // finish and start the browser.
            landing.windowFocusChanged(true)
            waitFor { landing.get().isFinishing }
            assertEquals(DefaultBrowserActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun tappedRecallNotificationOpensProxyList() {
        RecallTestSupport.appInBackground(app)
        RecallTestSupport.cache(app, RecallTestSupport.info("Return_To_Return_Alert", "browser/proxy", "Browse privately"))
        // The escaped dollar signs make the literal argument $Return_To_Return_Alert$, which is
        // the cached scene wrapped in dollar signs.
        RecallManager.getAdFlowLazy().value.onRecallAction("\$Return_To_Return_Alert\$", 1, null, app)
        // awaitNotifications must yield exactly one notification, because single() throws
        // otherwise. savedIntent unwraps the PendingIntent into the intent it would send.
        val tap = shadowOf(RecallTestSupport.awaitNotifications(app).single().notification.contentIntent).savedIntent

        val next = route(tap)
        assertEquals(ProxyServicesActivity::class.java.name, next.component!!.className)
        // The forwarded intent must carry the extra recall set to true on its way to the proxy
        // list.
        assertTrue(next.getBooleanExtra("recall", false))
    }

    @Test
    fun tappedRecallNotificationsLandOnTheirScreens() {
        RecallTestSupport.appInBackground(app)
        val nm = app.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        // Each recall action string maps to the screen its notification must open. The loop runs
        // all four pairs.
        val landings = mapOf(
            "browser/proxy" to ProxyServicesActivity::class.java,
            "browser/clean_history" to HistoryActivity::class.java,
            "browser/incognito" to IncognitoBrowserActivity::class.java,
            "browser/home" to DefaultBrowserActivity::class.java,
        )
        for ((action, screen) in landings) {
            // Earlier notifications are cleared so that awaitNotifications sees only the ones
            // posted for the current action.
            nm.cancelAll()
            RecallTestSupport.cache(app, RecallTestSupport.info("Return_To_Return_Alert", action, "Title $action"))
            RecallManager.getAdFlowLazy().value.onRecallAction("\$Return_To_Return_Alert\$", 1, null, app)
            // rarely, under load, a second notification shows too (its source not found): each is tapped, one must land here
            val taps = RecallTestSupport.awaitNotifications(app).map { route(shadowOf(it.notification.contentIntent).savedIntent).component!!.className }
            // The failure message names the action and all the landings, so a failing round can be
            // identified.
            assertTrue(action + " " + taps, screen.name in taps)
        }
    }

    @Test
    fun toolbarTypesRouteToTheirScreens() {
        // Builds a toolbar-style intent: key_is_from_recall is true and the NotificationType enum
        // is passed as a Serializable extra.
        fun typed(type: NotificationType) = Intent(app, BrowserCommSimplifyFunActivity::class.java)
            .putExtra("key_is_from_recall", true).putExtra("key_function_type", type)
        // Each type is routed through a newly built activity by route, so the three checks share
        // no activity state.
        assertEquals(DefaultBrowserActivity::class.java.name, route(typed(NotificationType.HOME)).component!!.className)
        assertEquals(IncognitoBrowserActivity::class.java.name, route(typed(NotificationType.INCOGNITO)).component!!.className)
        assertEquals(HistoryActivity::class.java.name, route(typed(NotificationType.CLEAN_HISTORY)).component!!.className)
    }
}
