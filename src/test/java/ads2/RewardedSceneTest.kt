/*
 * Configures an AdMob rewarded placement with reportClick on and registers a RewardVerifier on the
 * scene's loader under "reward_verify". It shows the scene from a host activity and builds the
 * AdActivity that the host started. After two clicks on the ad's first two children it checks that
 * the verifier and the done callback each ran once. It also checks that each listed event name was
 * logged to FirebaseAnalytics, and that event_ad_raw carries the extra's key and the scene.
 */
package ads2

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import ads.AdFormat
import ads.AdsTestSupport
import app.proxy.ui.RewardVerifier
import com.google.android.gms.ads.AdActivity
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The rewarded scene (proxy connect) and its ad events: the rewarded ad of "main_proxy_connect_reward"
 * verifies the reward after it is watched, and its show, click, paid and reward events reach the
 * app's event logger.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardedSceneTest {
    private val scene = "main_proxy_connect_reward"

    @Test
    fun rewardIsVerifiedAndEveryAdEventIsTracked() {
        AdsTestSupport.start(RuntimeEnvironment.getApplication(),
            AdsTestSupport.configuration(AdsTestSupport.page("proxy_reward", AdFormat.REWARD_VIDEO,
                AdsTestSupport.placement(AdsTestSupport.ADMOB, "admob-reward", 1, 300, 0L).setRewardVideo(
                    com.zenralix.midevex.proto.nano.`MideVexProto$RewardParams`().apply { reportClick = true }))),
            AdsTestSupport.scenes("proxy_reward", listOf(scene)))
        // Clearing the log means the name checks below only see events from this show.
        FirebaseAnalytics.clearLoggedEvents()

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        var verified = 0
        var shown = 0
        var done = 0
        val loader = AdManager.getInstance().getLoader(scene)!!
        // The verifier is attached before the show, under the key that later comes back as
        // raw_event_name.
        loader.putExtra(object : RewardVerifier {
            override fun onRewardVerified() {
                verified++
            }
        }, "reward_verify")
        // The first lambda counts shows and the second counts completions; each is expected to
        // reach exactly one.
        AdManager.getInstance().showAdForScene(host, scene, { shown++ }, { done++ })
        AdsTestSupport.settle()

        val adIntent = shadowOf(host).nextStartedActivity
        // The host must have started AdActivity, and the same intent is then used to build it.
        assertEquals(AdActivity::class.java.name, adIntent.component!!.className)
        val ad = Robolectric.buildActivity(AdActivity::class.java, adIntent).setup().get()
        AdsTestSupport.settle()
        // shown is already 1 once the ad activity is set up, before any click.
        assertEquals(1, shown)
        val root = ad.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        root.getChildAt(0).performClick()
        root.getChildAt(1).performClick()
        AdsTestSupport.settle()

        assertEquals(1, verified)
        assertEquals(1, done)
        val names = FirebaseAnalytics.getLoggedEvents().map { it.first }
        // Checks presence only, not order or count; the failure message lists every logged name.
        for (event in listOf("event_ad_page_start", "event_ad_page_result", "event_ad_show", "event_ad_paid", "event_ad_interaction", "event_ad_raw", "event_ad_dismiss")) {
            assertTrue("$event in $names", names.contains(event))
        }
        // first would throw if no event_ad_raw existed, but the loop above has already asserted
        // it.
        val raw = FirebaseAnalytics.getLoggedEvents().first { it.first == "event_ad_raw" }.second
        assertEquals("reward_verify", raw.getString("raw_event_name"))
        assertEquals(scene, raw.getString("tag_page_name"))
    }
}
