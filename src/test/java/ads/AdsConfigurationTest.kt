/*
 * Robolectric tests that start the ad layer through AdsTestSupport with a generated configuration,
 * then check what the tracker and AdManager expose: provider adapters, the group and version split
 * out of the configuration's version, per-format cache lifetimes and scene loaders. A second test
 * checks that a later configuration replaces the first.
 */
package ads

import org.robolectric.RuntimeEnvironment
import android.app.Application
import ads2.AdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The ads configuration from the policy is applied: providers, pages, cache TTLs, scenes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsConfigurationTest {

    @Test
    fun configurationSetsUpProvidersPagesAndScenes() {
        val app = RuntimeEnvironment.getApplication()
        val config = AdsTestSupport.configuration(
            AdsTestSupport.page("inter_page", AdFormat.INTERSTITIAL_EXPRESS,
                AdsTestSupport.placement(AdsTestSupport.ADMOB, "admob-inter", 2, 100, 0L)),
            AdsTestSupport.page("home_native", AdFormat.NATIVE_EXPRESS,
                AdsTestSupport.placement(AdsTestSupport.APPLOVIN, "max-native", 1, 50, 0L))
        )
        val tracker = AdsTestSupport.start(app, config,
            AdsTestSupport.scenes("inter_page", listOf("main_tab_page_delete_standalone"), "home_native", listOf("main_home_page_native")))

        for (network in listOf(AdNetwork.RTB, AdNetwork.ADMOB, AdNetwork.APPLOVIN, AdNetwork.TRADPLUS)) {
            assertNotNull("provider $network", tracker.getAdapter(network))
        }
        // AdsTestSupport.configuration puts 3 in the upper 32 bits of the version and a counter in
        // the lower bits. The group is therefore 3, and the version is the low half, since
        // Long.toInt keeps only the lower 32 bits.
        assertEquals(3, tracker.policyGroup)
        assertEquals(config.version.toInt(), tracker.policyVersion)
        // The provider params from AdsTestSupport give this format an 1800-second lifetime,
        // expected here in milliseconds (1800 × 1000). SPLASH has no cache entry, hence 0.
        assertEquals(1_800_000L, tracker.getCacheTtlMillis(AdNetwork.ADMOB, AdFormat.INTERSTITIAL_EXPRESS))
        assertEquals(0L, tracker.getCacheTtlMillis(AdNetwork.ADMOB, AdFormat.SPLASH))

        val manager = AdManager.getInstance()
        // Each scene listed for a page in the scene map is expected to get a loader; a name that
        // was never mapped gets none.
        assertNotNull(manager.getLoader("main_tab_page_delete_standalone"))
        assertNotNull(manager.getLoader("main_home_page_native"))
        assertNull(manager.getLoader("no_such_scene"))
        // a page of the wrong kind for its loader is refused
        assertNull(tracker.getPageStyle2("inter_page"))
    }

    @Test
    fun aNewerConfigurationReplacesTheOldOneAndDropsProviders() {
        val app = RuntimeEnvironment.getApplication()
        val tracker = AdsTestSupport.start(app, AdsTestSupport.configuration(), emptyMap())
        val next = AdsTestSupport.configuration().apply {
            // The new configuration keeps only one provider, so applying it has to drop the
            // adapters of all the others.
            providers = arrayOf(AdsTestSupport.provider(AdsTestSupport.ADMOB))
        }
        tracker.onConfigChanged(com.google.protobuf.nano.MessageNano.toByteArray(next))
        assertEquals(next.version.toInt(), tracker.policyVersion)
        assertNotNull(tracker.getAdapter(AdNetwork.ADMOB))
        assertNull(tracker.getAdapter(AdNetwork.APPLOVIN))
        // bytes that do not parse change nothing
        tracker.onConfigChanged(byteArrayOf(1, 2, 3, 4, 5))
        assertEquals(next.version.toInt(), tracker.policyVersion)
    }
}
