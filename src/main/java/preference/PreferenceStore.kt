/*
 * Exposes the browser's settings as Kotlin properties, each backed by one key in a
 * SharedPreferences file, and turns them into WebView settings, cookie policy and extra request
 * headers. Each delegate reads the preference on every access and writes with apply(), so nothing
 * is cached here: a write is visible to later reads at once and reaches disk asynchronously. Enum
 * settings are stored as ordinals and mapped back with a fallback for unknown numbers. applyTo and
 * requestHeaders read the current values on each call, so a change takes effect the next time they
 * run.
 */
package preference

import android.content.Context
import android.content.SharedPreferences
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import app.prefs.PrefsProvider
import app.settings.RenderingMode
import app.settings.UrlContent
import intent.ThemeMode
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The user's browser settings, kept in the "settings" preferences; the settings screens write them
 * and the web tabs read them.
 */
class PreferenceStore(private val prefs: SharedPreferences, private val tracker: Any? = null) {

    /**
     * The key strings below are the stored preference names; renaming one leaves earlier saved
     * values behind under the old key.
     */
    private fun bool(key: String, default: Boolean) = object : ReadWriteProperty<Any, Boolean> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = prefs.getBoolean(key, default)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    }

    private fun int(key: String, default: Int) = object : ReadWriteProperty<Any, Int> {
        override fun getValue(thisRef: Any, property: KProperty<*>) = prefs.getInt(key, default)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) = prefs.edit().putInt(key, value).apply()
    }

    private fun string(key: String, default: String) = object : ReadWriteProperty<Any, String> {
        // getString returns a nullable String, so a null result also falls back to the default.
        override fun getValue(thisRef: Any, property: KProperty<*>) = prefs.getString(key, default) ?: default
        override fun setValue(thisRef: Any, property: KProperty<*>, value: String) = prefs.edit().putString(key, value).apply()
    }

    var adBlockEnabled by bool("AdBlock", false)
    var allowNewWindow by bool("allow_new_window", true)
    var allowCookies by bool("allow_cookies", true)
    var incognitoCookies by bool("incognito_cookies", false)
    var restoreTabs by bool("restore_tabs", true)
    /** The pages open at the last close (one URL a line), reopened when [restoreTabs] is on. */
    var savedTabs by string("saved_tabs", "")
    var textEncoding by string("text_encoding", "UTF-8")
    /**
     * Stored as the enum ordinal, so reordering RenderingMode's constants changes what saved
     * numbers mean; a number past the last constant, e.g. a stored 9, reads back as NORMAL.
     */
    private var renderingModeOrdinal by int("rendering_mode", 0)
    var renderingMode: RenderingMode
        get() = RenderingMode.values().getOrElse(renderingModeOrdinal) { RenderingMode.NORMAL }
        set(value) { renderingModeOrdinal = value.ordinal }
    /**
     * Uses the same ordinal scheme; an out-of-range number reads back as UrlContent.Domain.
     */
    private var urlContentOrdinal by int("url_contents", 0)
    var urlContent: UrlContent
        get() = UrlContent.values().getOrElse(urlContentOrdinal) { UrlContent.Domain }
        set(value) { urlContentOrdinal = value.ordinal }
    var fullscreen by bool("fullscreen", false)
    var wideViewPort by bool("wideViewPort", true)
    var overViewMode by bool("overViewMode", true)
    var textReflow by bool("text_reflow", false)
    var drawerTabs by bool("cb_drawertabs", true)
    var blackStatusBar by bool("black_status_bar", false)
    var swapDrawers by bool("cb_swapdrawers", false)
    var fullScreenOption by bool("fullScreenOption", false)
    var location by bool("location", false)
    var thirdParty by bool("third_party", false)
    var clearCacheExit by bool("clear_cache_exit", false)
    var clearHistoryExit by bool("clear_history_exit", false)
    var clearCookiesExit by bool("clear_cookies_exit", false)
    var clearWebStorageExit by bool("clear_webstorage_exit", false)
    var doNotTrack by bool("do_not_track", false)
    var webRtcSupport by bool("webrtc_support", false)
    var removeIdentifyingHeaders by bool("remove_identifying_headers", false)
    var password by bool("password", true)
    var searchEngine by int("search", 0)
    var downloadLocation by string("download_location", app.core.DownloadPaths.DEFAULT_DOWNLOAD_PATH)
    var searchSupport by int("search_suggestions", 2)
    /**
     * Read by applyTo: 2 picks the desktop agent, 3 the mobile one, and any other value, including
     * the default 1, the WebView's own default agent.
     */
    var userAgentIndex by int("agentchoose", 1)
    var flagEnabled by bool("flag_enabled", true)
    private var themeOrdinal by int("Theme", 0)

    /**
     * Out-of-range stored numbers fall back to LIGHT.
     */
    fun themeMode(): ThemeMode = ThemeMode.values().getOrElse(themeOrdinal) { ThemeMode.LIGHT }

    fun getThemeMode(): ThemeMode = themeMode()

    fun setThemeMode(mode: ThemeMode) {
        themeOrdinal = mode.ordinal
    }

    /**
     * Any theme other than LIGHT counts as night mode, and isDarkMode gives the same answer.
     */
    fun isNightMode(): Boolean = themeMode() != ThemeMode.LIGHT

    fun isDarkMode(): Boolean = isNightMode()

    /** Applies the web settings to a tab's WebView (incognito tabs use the incognito cookie switch). */
    fun applyTo(webView: WebView, incognito: Boolean) {
        val settings = webView.settings
        settings.defaultTextEncodingName = textEncoding
        settings.useWideViewPort = wideViewPort
        settings.loadWithOverviewMode = overViewMode
        settings.layoutAlgorithm = if (textReflow) WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING else WebSettings.LayoutAlgorithm.NORMAL
        settings.setSupportMultipleWindows(allowNewWindow)
        // One switch governs both: pages may open windows, and scripts may open them without a
        // user gesture.
        settings.javaScriptCanOpenWindowsAutomatically = allowNewWindow
        settings.setGeolocationEnabled(location)
        settings.userAgentString = when (userAgentIndex) {
            2 -> DESKTOP_USER_AGENT
            3 -> MOBILE_USER_AGENT
            else -> WebSettings.getDefaultUserAgent(webView.context)
        } + " SecSurfProxy" // the local proxy's marker (proxy.WebViewProxy): tab traffic may use the chosen proxy
        val cookies = CookieManager.getInstance()
        // CookieManager's accept switch applies to the whole process, so the tab configured last
        // sets it for every tab.
        cookies.setAcceptCookie(if (incognito) incognitoCookies else allowCookies)
        // Third-party cookies are accepted for this WebView only while thirdParty is false.
        cookies.setAcceptThirdPartyCookies(webView, !thirdParty)
    }

    /** Extra headers of the tabs' requests: Do Not Track, and blanked identifying headers. */
    fun requestHeaders(): Map<String, String> {
        // LinkedHashMap keeps insertion order; with both switches off, the map is empty.
        val headers = LinkedHashMap<String, String>()
        if (doNotTrack) headers["DNT"] = "1"
        if (removeIdentifyingHeaders) {
            headers["X-Requested-With"] = ""
            headers["X-Wap-Profile"] = ""
        }
        return headers
    }

    companion object {
        const val DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
        const val MOBILE_USER_AGENT = "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36"

        /** The store over the app's "settings" preferences. */
        @JvmStatic
        fun of(context: Context): PreferenceStore =
            PreferenceStore(PrefsProvider.getInstance(context).getPreferences("settings"))
    }
}
