/*
 * Drives HotSplash through the lifecycle callbacks of a plain Activity on a plain Application.
 * setUp gives the ads layer an AdMob interstitial on the "splash" page, maps two scenes to it, and
 * calls HotSplash.start. Stopping the activity and starting it again counts as a return to the
 * front. That return should start AdLoadingActivity with page_name set to HotSplash.SCENE. Calling
 * HotSplash.prepare or HotSplash.exclude beforehand keeps the return from starting anything.
 */
package free.proxy.browser.privatbrowser.sites.unblock.process

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import ads.AdFormat
import ads.AdsTestSupport
import free.proxy.browser.privatbrowser.sites.unblock.dialog.AdLoadingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Coming back to the front shows the hot splash ad scene through the ad wait screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HotSplashTest {

    /**
     * Shared setup. It returns the Application so that a test can build a ComponentName from it.
     */
    private fun setUp(): Application {
        val app = RuntimeEnvironment.getApplication()
        AdsTestSupport.start(app,
            AdsTestSupport.configuration(AdsTestSupport.page("splash", AdFormat.INTERSTITIAL_EXPRESS,
                AdsTestSupport.placement(AdsTestSupport.ADMOB, "admob-open", 1, 100, 0L))),
            AdsTestSupport.scenes("splash", listOf("splash_standalone", HotSplash.SCENE)))
        HotSplash.start(app)
        return app
    }

    @Test
    fun returningToTheFrontOpensTheSplashScene() {
        setUp()
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        // The first launch starts nothing; only a later return does.
        assertNull(shadowOf(controller.get()).nextStartedActivity)
        // Pausing and stopping the only activity moves the app to the background; start brings it
        // back to the front.
        controller.pause().stop()
        controller.start()
        val next = shadowOf(controller.get()).nextStartedActivity
        assertEquals(AdLoadingActivity::class.java.name, next.component!!.className)
        assertEquals(HotSplash.SCENE, next.getStringExtra("page_name"))
    }

    @Test
    fun anAdOnItsWayOrAnExcludedScreenShowsNoSplash() {
        val app = setUp()
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        // prepare() is called before leaving, and the return that follows starts no splash.
        HotSplash.prepare()
        controller.pause().stop()
        controller.start()
        assertNull(shadowOf(controller.get()).nextStartedActivity)

        // Excluding this activity's component keeps the next return from starting the splash too.
        HotSplash.exclude(ComponentName(app, Activity::class.java))
        controller.pause().stop()
        controller.start()
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }
}
