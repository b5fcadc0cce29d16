/*
 * Sets up two pages with AdsTestSupport, an AdMob native on "home_native" and an AppLovin banner
 * on "home_banner". It drives them through AdManager.showNativeAd and PageAdUtils.loadBanner
 * inside a Robolectric AppCompatActivity. The native tests take the view out of the returned
 * AdHolder, attach it, and look for show, paid and click events in AdsTestSupport.EVENTS. A
 * separate test configures AppLovin native style 3 and reads the title view. The exit-dialog test
 * sets MobileAds.failLoads, which tearDown turns back off.
 */
package ads2

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ads.AdFormat
import ads.AdsTestSupport
import ads.ViewAd
import ads.loader.AdHolder
import com.google.android.gms.ads.MobileAds
import com.zenralix.midevex.proto.nano.`MideVexProto$AppLovinNativeExpressParams`
import com.zenralix.midevex.proto.nano.`MideVexProto$NativeExpressParams`
import free.proxy.browser.privatbrowser.sites.unblock.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The home page's native slot ("main_home_page_native", also the exit dialog's
 * "main_exit_app_page_native") and banner slot ("website_banner"), as HomeView and ExitAppDialog
 * ask for them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeAdSlotsTest {

    @After
    fun tearDown() {
        // failLoads is set on the class, not on an instance, so it must be reset after each test
        // or later tests would get no fill.
        MobileAds.failLoads = false
    }

    /**
     * Both pages are configured on every call, so a test that starts this way can ask for either
     * slot; the native placement and the banner placement use different networks.
     */
    private fun start() = AdsTestSupport.start(RuntimeEnvironment.getApplication(),
        AdsTestSupport.configuration(
            AdsTestSupport.page("home_native", AdFormat.NATIVE_EXPRESS, AdsTestSupport.placement(AdsTestSupport.ADMOB, "admob-native", 1, 80, 0L)),
            AdsTestSupport.page("home_banner", AdFormat.BANNER_EXPRESS, AdsTestSupport.placement(AdsTestSupport.APPLOVIN, "max-banner", 1, 30, 0L))),
        AdsTestSupport.scenes("home_native", listOf("main_home_page_native", "main_exit_app_page_native"),
            "home_banner", listOf("website_banner")))

    @Test
    fun nativeSlotGetsTheAdViewWhichReportsShowAndClick() {
        start()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // zone starts as the string "unset", so if the callback never runs the cast to AdHolder
        // below fails instead of passing quietly.
        var zone: Any? = "unset"
        AdManager.getInstance().showNativeAd(activity, "main_home_page_native") { zone = it }
        AdsTestSupport.settle()

        // takeAd hands out the ad. Its view is attached to the activity only below, and the shown
        // and paid events are checked after that.
        val view = ((zone as AdHolder).takeAd() as ViewAd).view
        assertNotNull(view)
        val slot = FrameLayout(activity)
        activity.setContentView(slot)
        slot.addView(view)
        AdsTestSupport.settle()
        // Passing EVENTS.toString() as the message prints every recorded event if
        // "shown:native_express" is missing.
        assertTrue(AdsTestSupport.EVENTS.toString(), AdsTestSupport.EVENTS.contains("shown:native_express"))
        assertTrue(AdsTestSupport.EVENTS.contains("paid:native_express"))
        // The click on the attached view is expected to record the interaction event for the
        // native_express format.
        view!!.performClick()
        assertTrue(AdsTestSupport.EVENTS.contains("interaction:native_express"))
    }

    /** An AppLovin native of a custom style (3) in the home slot is drawn in the app's own layout, whose title shows the ad. */
    @Test
    fun appLovinCustomStyleNativeIsDrawnInTheAppLayout() {
        // Nests nativeStyle 3 in AppLovin params and attaches them to the "max-native" placement
        // through setNativeExpress.
        val style = `MideVexProto$NativeExpressParams`().apply { appLovinNativeExpressParams = `MideVexProto$AppLovinNativeExpressParams`().apply { nativeStyle = 3 } }
        AdsTestSupport.start(RuntimeEnvironment.getApplication(),
            AdsTestSupport.configuration(AdsTestSupport.page("home_native", AdFormat.NATIVE_EXPRESS,
                AdsTestSupport.placement(AdsTestSupport.APPLOVIN, "max-native", 1, 80, 0L).setNativeExpress(style))),
            AdsTestSupport.scenes("home_native", listOf("main_home_page_native")))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var zone: Any? = null
        AdManager.getInstance().showNativeAd(activity, "main_home_page_native") { zone = it }
        AdsTestSupport.settle()

        val view = ((zone as AdHolder).takeAd() as ViewAd).view!!
        // The app layout's title must read "Ad: " followed by the unit name, here max-native.
        assertEquals("Ad: max-native", view.findViewById<TextView>(R.id.title_text_view).text.toString())
    }

    @Test
    fun exitDialogSlotGetsNothingWithoutFill() {
        start()
        MobileAds.failLoads = true
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Because zone starts non-null, assertNull passes only if the callback ran and delivered
        // null.
        var zone: Any? = "unset"
        AdManager.getInstance().showNativeAd(activity, "main_exit_app_page_native") { zone = it }
        AdsTestSupport.settle()
        assertNull(zone)
    }

    @Test
    fun bannerIsPutIntoTheHomeBannerLayout() {
        start()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val layout = FrameLayout(activity)
        activity.setContentView(layout)
        var loaded = 0
        // The first lambda counts loads; the banner must load exactly once and become the layout's
        // only child.
        PageAdUtils.loadBanner(activity, layout, { loaded++ }, {})
        AdsTestSupport.settle()
        assertEquals(1, loaded)
        assertEquals(1, layout.childCount)
        assertTrue(AdsTestSupport.EVENTS.toString(), AdsTestSupport.EVENTS.contains("shown:banner_express"))
    }
}
