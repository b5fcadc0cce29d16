/*
 * Checks, under Robolectric, how ExternalUrlHandler routes a URL through shouldOverrideUrl. A
 * false return lets the WebView load a plain web page itself. A true return means the handler
 * dealt with the URL, either by loading it into the WebView with extra headers or by starting
 * another activity. Each test reads the started intents back through the activity's shadow.
 */
package app.browser.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.webkit.WebView
import app.core.IntentUtils
import app.log.Logger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Links the browser does not load itself are handed to other apps; web links stay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExternalUrlHandlerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val webView = WebView(activity)
    /**
     * The handler shares the activity with the assertions, so any intent it starts is queued on
     * shadowOf(activity).
     */
    private val handler = ExternalUrlHandler(activity, Logger(1), IntentUtils(activity), false)

    @Test
    fun webLinksLoadInTheTab() {
        assertFalse(handler.shouldOverrideUrl(webView, "https://site.example/page", emptyMap()))
        // A plain web link with no headers must start nothing; nextStartedActivity is null when no
        // intent was queued.
        assertNull(shadowOf(activity).nextStartedActivity)
        // with extra headers the tab loads the page itself
        assertTrue(handler.shouldOverrideUrl(webView, "https://site.example/p2", mapOf("DNT" to "1")))
        // The shadow WebView records the URL given to loadUrl, showing that the handler loaded the
        // page itself so the headers could go with it.
        assertEquals("https://site.example/p2", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun mailtoOpensAMailApp() {
        assertTrue(handler.shouldOverrideUrl(webView, "mailto:team@site.example?subject=Hi", emptyMap()))
        val sent = shadowOf(activity).nextStartedActivity
        // mailto becomes a send intent rather than a view intent. The subject query parameter goes
        // to EXTRA_SUBJECT and the address part becomes the first EXTRA_EMAIL entry.
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("Hi", sent.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("team@site.example", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
    }

    @Test
    fun intentAndOtherSchemesGoToOtherApps() {
        assertTrue(handler.shouldOverrideUrl(webView,
            "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end", emptyMap()))
        val started = shadowOf(activity).nextStartedActivity
        // The intent: URI is parsed into an Intent, so its package part targets that app and the
        // BROWSABLE category is set.
        assertEquals("com.example.scanner", started.`package`)
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE))

        assertTrue(handler.shouldOverrideUrl(webView, "market://details?id=com.example", emptyMap()))
        val market = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        // A non-web scheme such as market: is passed on unchanged as ACTION_VIEW, with the whole
        // URL as its data.
        assertEquals("market://details?id=com.example", market.dataString)
    }
}
