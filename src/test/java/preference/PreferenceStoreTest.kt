/*
 * Writes five settings through PreferenceStore, applies a store obtained again by of(app) to a
 * fresh WebView, and reads the resulting WebSettings and request headers back.
 */
package preference

import android.app.Application
import android.webkit.WebSettings
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Settings stored by the settings screens are what a web tab gets applied. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferenceStoreTest {
    @Test
    fun storedSettingsAreAppliedToTheWebView() {
        val app = RuntimeEnvironment.getApplication()
        PreferenceStore.of(app).apply {
            wideViewPort = false
            textReflow = true
            userAgentIndex = 2
            textEncoding = "GBK"
            doNotTrack = true
        }
        val webView = WebView(app)
        val store = PreferenceStore.of(app)
        // The false argument is passed as given. Only the WebSettings read below and
        // requestHeaders are checked.
        store.applyTo(webView, false)
        val s = webView.settings
        assertFalse(s.useWideViewPort)
        // textReflow set to true is expected to show as the TEXT_AUTOSIZING layout algorithm.
        assertEquals(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING, s.layoutAlgorithm)
        // userAgentIndex 2 is expected to select DESKTOP_USER_AGENT as the start of the user
        // agent, so only a prefix match is checked.
        assertTrue(s.userAgentString.startsWith(PreferenceStore.DESKTOP_USER_AGENT))   // + the local proxy's marker
        assertEquals("GBK", s.defaultTextEncodingName)
        // doNotTrack set to true must yield exactly one header, DNT with value 1.
        assertEquals(mapOf("DNT" to "1"), store.requestHeaders())
    }
}
