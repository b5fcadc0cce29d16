/*
 * Checks the settings screens end to end. SettingsListActivity lists the groups, and
 * SettingsGroupActivity shows a group's rows from the SettingGroup in its extra_group. Clicks on
 * switches, and confirmations in choice dialogs, write to PreferenceStore. Several tests then
 * build a new DefaultBrowserActivity and check that stored values reach its tab: WebView settings,
 * layer type, download path, suggestion source, clear-on-exit, restored tabs, camera requests and
 * the address box. Preferences persist across screens within a test, so the order of clicks and
 * browser launches decides what each browser sees. RecordingWebStorage records deleteAllData calls
 * for the clear-on-exit test.
 */
package free.proxy.browser.privatbrowser.sites.unblock.settings.activity

import android.content.Intent
import android.Manifest
import android.app.DownloadManager
import android.content.DialogInterface
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.WebStorage
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserAction
import org.junit.Assert.assertNull
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebStorage
import android.net.Uri
import android.os.Looper
import app.model.SettingAboutItem
import app.model.SettingClickItem
import app.model.SettingSwitchItem
import free.proxy.browser.privatbrowser.sites.unblock.DefaultBrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserMenuClickHandler
import me.drakeet.multitype.MultiTypeAdapter
import popup.PopupMenuItem
import org.robolectric.RuntimeEnvironment
import androidx.recyclerview.widget.RecyclerView
import app.model.SettingGroup
import free.proxy.browser.privatbrowser.sites.unblock.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.view.View
import preference.PreferenceStore

/** Settings list -> a group; a switch is stored; clear web cache; a choice of the general page is stored. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    /**
     * RecyclerView makes view holders only during layout. Measuring, laying out at 1080×4000 and
     * idling the main looper makes rows reachable through findViewHolderForAdapterPosition.
     */
    private fun RecyclerView.layoutNow() {
        measure(0, 0); layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Returns a group screen's controller that has not been started, so callers call setup()
     * themselves. The extra_group is a SettingGroup built from the group's key and title resource.
     */
    private fun group(key: String, title: Int) = Robolectric.buildActivity(SettingsGroupActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SettingsGroupActivity::class.java).putExtra("extra_group", SettingGroup(key, title)))

    /**
     * Returns the adapter's row models, so tests can read rows without going through views.
     */
    private fun rowsOf(activity: SettingsGroupActivity) =
        (activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as MultiTypeAdapter).items

    /** Clicks rows of a settings group: a switch toggles, a choice opens its dialog. */
    private fun clickRows(key: String, title: Int, vararg positions: Int) {
        // All positions are clicked on one new screen of that group, in the order given.
        val rows = group(key, title).setup().get().findViewById<RecyclerView>(R.id.recycler_view)
        // a click re-binds its row: a second layout pass settles it before the next one
        positions.forEach { rows.layoutNow(); rows.layoutNow(); rows.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
    }

    /** Picks a row of the open choice dialog (and types into its field), then confirms. */
    private fun choose(position: Int, text: String? = null) {
        // Reads the latest dialog, so it must be called right after the click that opened it.
        val dialog = ShadowDialog.getLatestDialog()
        val choices = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        choices.layoutNow()
        choices.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Text is typed into the dialog's field only when given, before the confirm click.
        text?.let { dialog.findViewById<EditText>(2131362149).setText(it) }
        dialog.findViewById<View>(2131362912).performClick()
    }

    /**
     * A null url leaves the intent's data null, so the browser opens with no page.
     */
    private fun browser(url: String? = null) = Robolectric.buildActivity(DefaultBrowserActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), DefaultBrowserActivity::class.java).setData(url?.let { Uri.parse(it) })).setup().get()

    /** The browser's menu opens Settings; each group lists its rows; about lists its entries. */
    @Test
    fun menuOpensSettings_eachGroupListsItsRows() {
        val browser = Robolectric.buildActivity(DefaultBrowserActivity::class.java).setup().get()
        // Acts as if the item titled R.string.menu_bar_proxy_setting were picked. The handler
        // starts SettingsListActivity, which is then built from that intent.
        BrowserMenuClickHandler(browser, 3).invoke(PopupMenuItem(0, R.string.menu_bar_proxy_setting))
        val opened = shadowOf(browser).nextStartedActivity
        assertEquals(SettingsListActivity::class.java.name, opened.component!!.className)
        val list = Robolectric.buildActivity(SettingsListActivity::class.java, opened).setup().get()
        // Each list row is a SettingGroup, and its preference key names the group.
        val groups = (list.findViewById<RecyclerView>(R.id.recycler_view).adapter as MultiTypeAdapter).items.map { (it as SettingGroup).preference }
        assertEquals(listOf("settings_general", "settings_display", "settings_privacy", "settings_advanced", "feedback", "settings_about"), groups)

        // Identifies rows by kind: switches and click rows by preference key, about rows by URL.
        // Any other row type fails the cast.
        fun keys(key: String, title: Int) = rowsOf(group(key, title).setup().get()).map {
            when (it) { is SettingSwitchItem -> it.preference; is SettingClickItem -> it.preference; else -> (it as SettingAboutItem).url }
        }
        assertEquals(listOf("search", "download", "suggestions", "agent"), keys("settings_general", 2131952293))
        assertEquals(listOf("fullscreen", "wideViewPort", "overViewMode", "text_reflow"), keys("settings_display", 2131952292))
        assertEquals(listOf("allow_new_window", "allow_cookies", "incognito_cookies", "restore_tabs", "text_encoding", "rendering_mode", "url_contents"),
            keys("settings_advanced", 2131952290))
        assertEquals(listOf("location", "third_party", "clear_cache_exit", "clear_history_exit", "clear_cookies_exit", "clear_webstorage_exit",
            "do_not_track", "webrtc_support", "remove_identifying_headers", "clear_cache"), keys("settings_privacy", 2131952294))
        val about = rowsOf(group("settings_about", 2131952287).setup().get()).map { it as SettingAboutItem }
        // The about group has 6 entries. The first is titled with the app name, and the last
        // carries the URL checked below.
        assertEquals(6, about.size)
        assertEquals(list.getString(R.string.app_name), list.getString(about[0].title))
        assertEquals("http://jsoup.org/license", about[5].url)
    }

    /** A switch and a choice are stored, read again by a new screen and store, and set on a new tab's WebView. */
    @Test
    fun switchAndChoice_storedAcrossRestart_appliedToTheTab() {
        val display = group("settings_display", 2131952292).setup().get()
        val displayRows = display.findViewById<RecyclerView>(R.id.recycler_view)
        displayRows.layoutNow()
        // Position 1 of display is wideViewPort, by the key order checked in the first test. One
        // click leaves it off, as the stored value below shows.
        displayRows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()          // wide viewport off
        val advanced = group("settings_advanced", 2131952290).setup().get()
        val advancedRows = advanced.findViewById<RecyclerView>(R.id.recycler_view)
        advancedRows.layoutNow()
        // Position 4 of advanced is text_encoding, and clicking it opens a choice dialog.
        advancedRows.findViewHolderForAdapterPosition(4)!!.itemView.performClick()         // text encoding
        val dialog = ShadowDialog.getLatestDialog()
        val choices = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        choices.layoutNow()
        choices.findViewHolderForAdapterPosition(2)!!.itemView.performClick()               // GBK
        // Confirms the dialog, as choose() does.
        dialog.findViewById<View>(2131362912).performClick()

        // a new store and new screens read the stored values
        val store = PreferenceStore.of(RuntimeEnvironment.getApplication())
        // The store's getters return what the screens stored.
        assertFalse(store.wideViewPort)
        assertEquals("GBK", store.textEncoding)
        // New group screens show the stored switch state and choice.
        assertFalse((rowsOf(group("settings_display", 2131952292).setup().get())[1] as SettingSwitchItem).isChecked)
        assertEquals("GBK", (rowsOf(group("settings_advanced", 2131952290).setup().get())[4] as SettingClickItem).content)

        // A browser started after the change has both values on its tab's WebView.
        val browser = Robolectric.buildActivity(DefaultBrowserActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DefaultBrowserActivity::class.java).setData(Uri.parse("https://page.example/"))).setup().get()
        val settings = browser.presenter.currentTab!!.webView.settings
        assertFalse(settings.useWideViewPort)
        assertEquals("GBK", settings.defaultTextEncodingName)
    }

    @Test
    fun listOpensGroup_switchIsStored_clearCacheToasts() {
        val list = Robolectric.buildActivity(SettingsListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        rows.layoutNow()
        // general, display, privacy, advanced (+feedback), about
        assertTrue(rows.adapter!!.itemCount >= 5)
        // Position 3 is the advanced group. The click starts SettingsGroupActivity with that group
        // in extra_group.
        rows.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(SettingsGroupActivity::class.java.name, intent.component!!.className)
        assertEquals("settings_advanced", (intent.getSerializableExtra("extra_group") as SettingGroup).preference)

        val store = PreferenceStore.of(list)
        // allow_new_window starts on, so the single click below turns it off.
        assertTrue(store.allowNewWindow)
        val advanced = Robolectric.buildActivity(SettingsGroupActivity::class.java, intent).setup().get()
        val items = advanced.findViewById<RecyclerView>(R.id.recycler_view)
        items.layoutNow()
        items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()   // allow_new_window
        // The same store instance sees a change made on another screen.
        assertFalse(store.allowNewWindow)

        // The same intent is reused with its extra replaced, so the next screen shows the privacy
        // group.
        val privacy = Robolectric.buildActivity(SettingsGroupActivity::class.java,
            intent.putExtra("extra_group", SettingGroup("settings_privacy", 2131952294))).setup().get()
        val privacyItems = privacy.findViewById<RecyclerView>(R.id.recycler_view)
        privacyItems.layoutNow()
        // The last privacy row is clear_cache, by the key order in the first test. Its click shows
        // the clear-cache toast.
        privacyItems.findViewHolderForAdapterPosition(privacyItems.adapter!!.itemCount - 1)!!.itemView.performClick()
        assertEquals(privacy.getString(R.string.settings_clear_webcache_toast_text), ShadowToast.getTextOfLatestToast())

        // general page: the search engine chosen in its dialog is stored
        val general = Robolectric.buildActivity(SettingsGroupActivity::class.java,
            intent.putExtra("extra_group", SettingGroup("settings_general", 2131952293))).setup().get()
        val generalItems = general.findViewById<RecyclerView>(R.id.recycler_view)
        generalItems.layoutNow()
        // Row 0 of general is the search engine. Choice 2 is stored as searchEngine = 2.
        generalItems.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val choices = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        choices.layoutNow()
        choices.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        dialog.findViewById<View>(2131362912).performClick()          // confirm
        assertEquals(2, store.searchEngine)
    }

    /** The rendering mode chosen in advanced settings draws the tab's page through a colour-filter layer. */
    @Test
    fun renderingMode_drawsTheTabThroughAColourFilter() {
        // Before any choice, the tab's WebView has no layer. After the third rendering-mode
        // choice, a new browser's tab draws through a hardware layer.
        assertEquals(View.LAYER_TYPE_NONE, browser("https://page.example/").presenter.currentTab!!.webView.layerType)
        clickRows("settings_advanced", 2131952290, 5)                                       // rendering mode
        choose(2)                                                                           // Grayscale
        assertEquals(View.LAYER_TYPE_HARDWARE, browser("https://page.example/").presenter.currentTab!!.webView.layerType)
    }

    /** A custom download location is where a page's download is saved. */
    @Test
    fun downloadLocation_isWhereThePageDownloadGoes() {
        // Row 1 of general is the download location. Choice 1 and its text field set a custom
        // path.
        clickRows("settings_general", 2131952293, 1)                                        // download location
        choose(1, "sdcard/Books")                                                           // Custom, its path
        val webView = browser("https://files.example/").presenter.currentTab!!.webView
        // The WebView's download listener is called directly, as if the page had started a
        // 4096-byte PDF download.
        shadowOf(webView).downloadListener.onDownloadStart("https://files.example/b.pdf", "UA", "attachment; filename=b.pdf", "application/pdf", 4096)
        val dm = RuntimeEnvironment.getApplication().getSystemService(DownloadManager::class.java)
        // The id of the first row from the shadow DownloadManager's query is used to look up the
        // enqueued request.
        val id = dm.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)) }
        // The typed "sdcard/Books" plus the file name b.pdf gives the destination
        // /sdcard/Books/b.pdf.
        assertEquals("/sdcard/Books/b.pdf", shadowOf(shadowOf(dm).getRequest(id)).destination.path)
    }

    /** The suggestion source chosen in general settings is the one the browser's search box asks. */
    @Test
    fun suggestionSource_isTheOneTheSearchBoxAsks() {
        // Row 2 of general is search suggestions. After choice 1, the search box's
        // SuggestionAdapter has source 3.
        clickRows("settings_general", 2131952293, 2)                                        // search suggestions
        choose(1)                                                                           // DuckDuckGo
        val search = browser().presenter.currentTab!!.view.binding.search
        assertEquals(3, (search.adapter as app.suggestion.SuggestionAdapter).source)
    }

    /** The privacy switches "clear cache / history / cookies / web storage on exit" clear them when the browser is closed. */
    @Test
    @Config(shadows = [RecordingWebStorage::class])
    fun clearOnExitSwitches_clearWhenTheBrowserIsClosed() {
        // The flag is a companion-object field that lives for the whole JVM, so it is reset before
        // this test.
        RecordingWebStorage.deleted = false
        // Positions 2 to 5 of privacy are the four clear-on-exit switches, and all of them are
        // turned on.
        clickRows("settings_privacy", 2131952294, 2, 3, 4, 5)
        val browser = browser("https://visited.example/")
        val webView = browser.presenter.currentTab!!.webView
        // Records a visit, so that emptied history after exit shows the clear took effect.
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://visited.example/")
        CookieManager.getInstance().setCookie("https://visited.example/", "a=1")
        // Runs the action that the exit dialog's confirm runs.
        BrowserAction(browser, 3).invoke()                                                  // the exit dialog's confirm
        assertTrue(shadowOf(webView).wasClearCacheCalled())
        assertTrue(browser.presenter.history().entries.isEmpty())
        assertNull(CookieManager.getInstance().getCookie("https://visited.example/"))
        assertTrue(RecordingWebStorage.deleted)
    }

    /** Restore tabs (on by default) reopens the pages open when the browser was closed; switched off, a home tab. */
    @Test
    fun restoreTabs_reopensThePagesOpenAtClose() {
        val first = browser("https://one.example/")
        first.presenter.tabManager.newTab("https://two.example/", false)
        // Two tabs are open at exit. The next browser, started without a URL, reopens both in the
        // same order.
        BrowserAction(first, 3).invoke()                                                    // exit
        assertEquals(listOf("https://one.example/", "https://two.example/"), browser().presenter.tabs.map { it.url })
        clickRows("settings_advanced", 2131952290, 3)                                       // restore tabs off
        // With restore_tabs turned off, a single tab with an empty URL opens.
        assertEquals(listOf(""), browser().presenter.tabs.map { it.url })
    }

    /** A page's camera request is denied while WebRTC support is off; on, the site prompt grants it. */
    @Test
    fun webRtc_pageCameraRequestAskedOnlyWhenOn() {
        // The app holds CAMERA, so only the WebRTC setting decides the answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val answers = ArrayList<String>()
        // Each request records "granted" or "denied" into answers, so the list shows what the
        // browser decided for each call.
        fun request() = object : PermissionRequest() {
            override fun getOrigin(): Uri = Uri.parse("https://call.example/")
            override fun getResources() = arrayOf(RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<String>) { answers += "granted" }
            override fun deny() { answers += "denied" }
        }
        val chrome = shadowOf(browser("https://call.example/").presenter.currentTab!!.webView).webChromeClient
        // With WebRTC off, this request is answered with deny and shows no dialog.
        chrome.onPermissionRequest(request())
        // Position 7 of privacy is webrtc_support.
        clickRows("settings_privacy", 2131952294, 7)                                        // WebRTC support on
        chrome.onPermissionRequest(request())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()   // the site prompt: allow
        // Runs any main-thread work queued by the allow click before the answers are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("denied", "granted"), answers)
    }

    /** Full screen, the URL box contents and the search engine chosen in Settings apply to the open browser. */
    @Test
    fun displayChoicesAndSearchEngine_applyToTheOpenBrowser() {
        // The controller is kept so this browser can be paused while settings change, then resumed
        // with the new values.
        val controller = Robolectric.buildActivity(DefaultBrowserActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DefaultBrowserActivity::class.java).setData(Uri.parse("https://www.page.example/a"))).setup()
        val browser = controller.get()
        val address = browser.presenter.currentTab!!.view.binding.summaryText
        // By default the address box shows only the domain.
        assertEquals("www.page.example", address.text.toString())                           // domain (default)
        controller.pause()
        clickRows("settings_display", 2131952292, 0)                                        // full screen on
        clickRows("settings_advanced", 2131952290, 6)                                       // URL box contents
        choose(1)                                                                           // Full URL
        clickRows("settings_general", 2131952293, 0)                                        // search engine
        choose(2)                                                                           // Bing
        controller.resume()
        // The window's FLAG_FULLSCREEN is set once the browser resumes with full screen on.
        assertTrue(browser.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        browser.presenter.loadQuery("cats")
        // With the full-URL choice, the box shows the query URL that the chosen engine builds for
        // "cats".
        assertEquals("https://www.bing.com/search?q=cats", address.text.toString())
    }
}

/** Robolectric's WebStorage does nothing; this one records that the web storage was deleted. */
@Implements(WebStorage::class)
class RecordingWebStorage : ShadowWebStorage() {
    /**
     * Replaces WebStorage.deleteAllData in tests that list this class in their shadows config.
     */
    @Implementation
    fun deleteAllData() { deleted = true }

    /**
     * Static, so the test can read it after the browser has called deleteAllData.
     */
    companion object { var deleted = false }
}
