/*
 * Opens CommonWebActivity the way a user would: a view on a freshly set-up SplashActivity is
 * clicked, and the first started intent aimed at CommonWebActivity is used. The test then checks
 * the loaded URL and title, that the spinner hides once the page finishes, that a link is handed
 * out as an ACTION_VIEW intent, and that the back button finishes the screen.
 */
package free.proxy.browser.privatbrowser.sites.unblock.web

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import free.proxy.browser.privatbrowser.sites.unblock.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import free.proxy.browser.privatbrowser.sites.unblock.splash.SplashActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The in-app web page for the privacy policy / terms links of the splash. */
@RunWith(RobolectricTestRunner::class)
class CommonWebActivityTest {

    /** The splash's privacy-policy link opens the page, as at first start. */
    private fun launch(): ActivityController<CommonWebActivity> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.findViewById<View>(2131362915).performClick()
        // Started intents are pulled one by one, skipping those aimed elsewhere. The sequence ends
        // when nextStartedActivity returns null, and first then throws if nothing matched.
        val intent = generateSequence { shadowOf(splash).nextStartedActivity }
            .first { it.component?.className == CommonWebActivity::class.java.name }
        return Robolectric.buildActivity(CommonWebActivity::class.java, intent).setup()
    }

    @Test
    fun opensThePageWithItsTitle_linksGoToOtherApps_backCloses() {
        val controller = launch()
        val activity = controller.get()
        val webView = activity.findViewById<WebView>(R.id.webView)
        // The WebView must have loaded exactly the URL held in the string resource read by that
        // id.
        assertEquals(activity.getString(2131952235), shadowOf(webView).lastLoadedUrl)
        assertTrue(activity.findViewById<TextView>(R.id.title_text).text.isNotEmpty())

        // the page finished: the loading spinner goes away
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://policy.example/privacy")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_container).visibility)

        // a link in the page is handed to another app
        val handled = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://other.example/")
        // A true result tells the WebView not to load the link itself, which leaves the started
        // intent below as the only way the link is opened.
        assertTrue(handled)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://other.example/", started.dataString)

        activity.findViewById<ImageView>(R.id.back_button).performClick()
        assertTrue(activity.isFinishing)
    }
}
