/*
 * Loads one AdMob rewarded ad for the history scene through AdManager and takes it out of its
 * AdHolder. It hands the ad back with destroyAd and expects createAd, for the same network and
 * unit, to return that very object. It hands the ad back again and moves the main looper clock
 * past the TTL; after that a holder around the ad reports expired and createAd returns null.
 */
package ads.loader

import android.app.Application
import android.os.Looper
import ads.AdFormat
import ads.AdListener2
import ads.AdNetwork
import ads.AdsTestSupport
import ads.EventTracker
import ads2.AdManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The loaded-ad cache (rule): an unused ad goes back to the ad manager's cache and serves the next
 * load of its placement while its provider's cache TTL lasts; past the TTL it is expired and dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdPreloaderCacheTest {
    private val scene = "main_history_page_standalone"

    @Test
    fun cachedAdIsReusedUntilItsTtlPasses() {
        val app = RuntimeEnvironment.getApplication()
        val config = AdsTestSupport.configuration(AdsTestSupport.page("history", AdFormat.REWARD_VIDEO,
            AdsTestSupport.placement(AdsTestSupport.ADMOB, "admob-reward", 1, 100, 0L)))
        // A 60 s TTL, against which the looper is later moved 61 s, one second past it.
        config.providers[1].cache[1].ttlSecond = 60 // AdMob rewarded: 60 s
        val tracker = AdsTestSupport.start(app, config, AdsTestSupport.scenes("history", listOf(scene)))

        var holder: AdHolder? = null
        // The listener only stores the result; settle then lets the load finish before holder is
        // read.
        AdManager.getInstance().getLoader(scene)!!.request(object : AdListener2 {
            override fun onResult(result: AdHolder?) {
                holder = result
            }

            override fun onClose() {}
        })
        AdsTestSupport.settle()
        val ad = holder!!.takeAd()
        assertFalse(holder!!.isExpired)

        tracker.destroyAd(ad)
        // assertSame checks identity: the ad handed back is served again rather than a new one
        // being made.
        assertSame(ad, tracker.createAd(app, AdNetwork.ADMOB, "admob-reward"))

        // createAd has just returned the ad, so it is handed back again to put it in the cache
        // before the clock moves.
        tracker.destroyAd(ad)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(AdHolder(null, null, ad).isExpired)
        assertNull(tracker.createAd(app, AdNetwork.ADMOB, "admob-reward"))
        // The tracker returned by start stays the global EventTracker.tracker throughout.
        assertSame(tracker, EventTracker.tracker)
    }
}
