package free.proxy.browser.privatbrowser.sites.unblock.web

import android.app.Application
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import free.proxy.browser.privatbrowser.sites.unblock.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J41: the in-app web page for the privacy policy / terms links. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonWebActivityTest {

    private fun launch() = Robolectric.buildActivity(
        CommonWebActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CommonWebActivity::class.java)
            .putExtra("extra_url", "https://policy.example/privacy")
            .putExtra("extra_title", "Privacy Policy")
    ).setup()

    @Test
    fun opensThePageWithItsTitle_linksGoToOtherApps_backCloses() {
        val controller = launch()
        val activity = controller.get()
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals("https://policy.example/privacy", shadowOf(webView).lastLoadedUrl)
        assertEquals("Privacy Policy", activity.findViewById<TextView>(R.id.title_text).text.toString())

        // the page finished: the loading spinner goes away
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://policy.example/privacy")
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_container).visibility)

        // a link in the page is handed to another app
        val handled = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://other.example/")
        assertTrue(handled)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://other.example/", started.dataString)

        activity.findViewById<ImageView>(R.id.back_button).performClick()
        assertTrue(activity.isFinishing)
    }
}
