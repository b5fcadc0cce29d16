/*
 * Fires recall triggers straight through the ad flow that RecallManager.getAdFlowLazy() provides
 * and inspects the notifications they post, read back with RecallTestSupport.awaitNotifications.
 * Content comes either from the cache that RecallTestSupport fills or, once that is cleared, from
 * the local backend's /tool-api/get-contents. The tap's PendingIntent is unpacked with
 * Robolectric's shadow to check its target activity and extras.
 */
package app.recall2

import app.notification.NotificationType
import free.proxy.browser.privatbrowser.sites.unblock.BrowserApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** A recall trigger posts the cached content's notification; its tap goes to the router. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrowserApp::class)
class RecallNotificationTest {
    private val app: BrowserApp get() = RuntimeEnvironment.getApplication() as BrowserApp

    @Test
    fun triggerPostsContentNotificationThatOpensTheRouter() {
        // The cache is keyed by the bare scene name, while the trigger below passes the same name
        // wrapped in dollar signs.
        RecallTestSupport.cache(app, RecallTestSupport.info("Return_To_Return_Alert", "browser/proxy", "Browse privately"))

        RecallManager.getAdFlowLazy().value.onRecallAction("\$Return_To_Return_Alert\$", 1, null, app)

        val posted = RecallTestSupport.awaitNotifications(app)
        assertEquals(1, posted.size)
        val notification = posted.single().notification
        assertEquals("heartfit", notification.channelId)
        // The tap opens BrowserCommSimplifyFunActivity with the route of the content's action.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals("free.proxy.browser.privatbrowser.sites.unblock.simplify.BrowserCommSimplifyFunActivity", tap.component!!.className)
        assertEquals(NotificationType.PROXY, tap.getSerializableExtra("key_function_type"))
        assertTrue(tap.getBooleanExtra("key_is_from_recall", false))
        // The scene extra is compared after extractDollarToken, so any text around the name does
        // not matter.
        assertEquals("Return_To_Return_Alert", tap.getBundleExtra("n_ck_used")!!.getString("scene")!!.let { RecallUtils.extractDollarToken(it) })
    }

    @Test
    fun withoutCacheTheContentsComeFromTheServer() {
        // Started inside the test and closed in finally, so a failing assertion does not leave the
        // server running for the next test.
        val server = backend.BackendServer.start().useForApp()
        RecallTestSupport.clearCache(app)
        try {
            RecallManager.getAdFlowLazy().value.onRecallAction("\$Launcher_State_Change_Alert\$", 1, null, app)

            val posted = RecallTestSupport.awaitNotifications(app)
            assertEquals(1, posted.size)
            // Exactly one fetch, so the contents were loaded once for this trigger.
            assertEquals(1, server.requestCount("/tool-api/get-contents"))
            val tap = shadowOf(posted.single().notification.contentIntent).savedIntent
            assertEquals(NotificationType.CLEAN_HISTORY, tap.getSerializableExtra("key_function_type"))
            assertEquals("Clean your history", tap.getBundleExtra("n_ck_used")!!.getString("title"))
        } finally {
            server.close()
        }
    }

    @Test
    fun sceneWithoutContentPostsNothing() {
        // The cache only holds content for another scene, so the triggered scene has none and the
        // shorter one-second wait expects no post.
        RecallTestSupport.cache(app, RecallTestSupport.info("Launcher_State_Change_Alert", "browser/proxy", "Other scene"))

        RecallManager.getAdFlowLazy().value.onRecallAction("\$Return_To_Return_Alert\$", 1, null, app)

        assertEquals(0, RecallTestSupport.awaitNotifications(app, timeoutMs = 1_000).size)
    }
}
