/*
 * Drives the ad wait screen through a scene with fake ad networks, and checks which full-screen ad
 * activity it opens and when it finishes. Each test marks a network as failing or held, then calls
 * startScene, which loads an ad configuration for the one scene, starts AdLoadingActivity with
 * that scene as its page name and lets pending work settle. The started intent is then built into
 * the ad activity, whose placeholder views are clicked to raise the interaction and close events.
 * The network flags are static and outlive a test, so tearDown clears all three after each one.
 */
package free.proxy.browser.privatbrowser.sites.unblock.dialog

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.ViewGroup
import ads.AdFormat
import ads.AdsTestSupport
import ads.AdsTestSupport.ADMOB
import ads.AdsTestSupport.APPLOVIN
import ads.AdsTestSupport.TRADPLUS
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.MobileAds
import com.tradplus.ads.base.common.TPFullScreenActivity
import com.tradplus.ads.open.TradPlusSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * A full-screen ad scene through the ad wait screen (as TabActivity's delete-all starts it):
 * the waterfall loads, the placeholder ad is shown, clicked and closed, and the screen returns
 * RESULT_OK; without an ad it returns at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdLoadingActivityTest {
    /**
     * Must match both the scene list given to AdsTestSupport.scenes and the page_name extra, or
     * the screen finds no ad set up for it.
     */
    private val scene = "main_tab_page_delete_standalone"

    @After
    fun tearDown() {
        MobileAds.failLoads = false
        AppLovinSdk.failLoads = false
        TradPlusSdk.holdLoads = false
    }

    /**
     * The ad configuration has to be in place before the activity is built, so start runs first
     * and the activity is created inside let.
     */
    private fun startScene(vararg placements: com.zenralix.midevex.proto.nano.`MideVexProto$AdsPlacement`) =
        AdsTestSupport.start(
            RuntimeEnvironment.getApplication(),
            AdsTestSupport.configuration(AdsTestSupport.page("tab_delete", AdFormat.INTERSTITIAL_EXPRESS, *placements)),
            AdsTestSupport.scenes("tab_delete", listOf(scene))
        ).let {
            val intent = Intent(RuntimeEnvironment.getApplication(), AdLoadingActivity::class.java).putExtra("page_name", scene)
            // settle runs after setup so the waterfall's loads have answered before the test reads
            // the next started activity.
            Robolectric.buildActivity(AdLoadingActivity::class.java, intent).setup().also { AdsTestSupport.settle() }
        }

    @Test
    fun interstitialIsShownClickedAndClosedThenTheScreenReturns() {
        val screen = startScene(AdsTestSupport.placement(ADMOB, "admob-inter", 1, 100, 0L)).get()
        // A filled load shows up as AdActivity started by the wait screen; the screen itself stays
        // open underneath.
        val adIntent = shadowOf(screen).nextStartedActivity
        assertEquals(AdActivity::class.java.name, adIntent.component!!.className)

        val ad = Robolectric.buildActivity(AdActivity::class.java, adIntent).setup().get()
        AdsTestSupport.settle()
        assertTrue(AdsTestSupport.EVENTS.toString(), AdsTestSupport.EVENTS.contains("shown:interstitial_express"))
        assertTrue(AdsTestSupport.EVENTS.contains("paid:interstitial_express"))
        // While the ad is up the wait screen must not finish, or its result would come back before
        // the ad closes.
        assertTrue(!screen.isFinishing)

        val root = ad.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        // The placeholder ad's first child counts as a click on the ad, which the interaction
        // event confirms.
        root.getChildAt(0).performClick()
        assertTrue(AdsTestSupport.EVENTS.contains("interaction:interstitial_express"))
        // The second child closes the ad, and only that close finishes the wait screen with
        // RESULT_OK.
        root.getChildAt(1).performClick()
        AdsTestSupport.settle()

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun noFillFinishesTheScreenWithoutAnAd() {
        MobileAds.failLoads = true
        val screen = startScene(AdsTestSupport.placement(ADMOB, "admob-inter", 1, 100, 0L)).get()
        // With the only placement failing, no ad activity is started at all, yet the caller still
        // gets RESULT_OK.
        assertNull(shadowOf(screen).nextStartedActivity)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun waterfallFallsToTheNextPriorityWhenTheFirstFails() {
        MobileAds.failLoads = true
        val screen = startScene(
            AdsTestSupport.placement(ADMOB, "admob-inter", 2, 200, 0L),
            AdsTestSupport.placement(APPLOVIN, "max-inter", 1, 100, 0L)
        ).get()
        // AdMob is listed at 2 and made to fail, so the ad that opens must come from the AppLovin
        // placement listed at 1.
        assertEquals(AppLovinFullscreenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun tradPlusPlacementServesWhenAppLovinFails() {
        AppLovinSdk.failLoads = true
        val screen = startScene(
            AdsTestSupport.placement(APPLOVIN, "max-inter", 2, 200, 0L),
            AdsTestSupport.placement(TRADPLUS, "tp-inter", 1, 100, 0L)
        ).get()
        val adIntent = shadowOf(screen).nextStartedActivity
        assertEquals(TPFullScreenActivity::class.java.name, adIntent.component!!.className)
        // The TradPlus ad runs the same show, click and close path as the AdMob one, checked on
        // its own activity.
        val ad = Robolectric.buildActivity(TPFullScreenActivity::class.java, adIntent).setup().get()
        AdsTestSupport.settle()
        assertTrue(AdsTestSupport.EVENTS.toString(), AdsTestSupport.EVENTS.contains("shown:interstitial_express"))
        val root = ad.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        root.getChildAt(0).performClick()
        assertTrue(AdsTestSupport.EVENTS.contains("interaction:interstitial_express"))
        root.getChildAt(1).performClick()
        AdsTestSupport.settle()
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aPlacementThatTimesOutGivesWayToTheNextLevel() {
        // The TradPlus load is left unanswered, so only its placement timeout ends it.
        TradPlusSdk.holdLoads = true
        val screen = startScene(
            AdsTestSupport.placement(TRADPLUS, "tp-inter", 2, 200, 3000L),
            AdsTestSupport.placement(ADMOB, "admob-inter", 1, 100, 0L)
        ).get()
        // Nothing opens yet, because the held TradPlus load has neither filled nor failed.
        assertNull(shadowOf(screen).nextStartedActivity)
        // 3100 ms is just past the 3000 ms timeout given to the TradPlus placement, so that
        // timeout fires and the AdMob placement at level 1 is loaded.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        AdsTestSupport.settle()
        assertEquals(AdActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
