package free.proxy.browser.privatbrowser.sites.unblock.settings.activity

import android.content.Intent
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

/** J18: settings list -> a group; a switch is stored; clear web cache; a choice of the general page is stored. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    private fun RecyclerView.layoutNow() {
        measure(0, 0); layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun group(key: String, title: Int) = Robolectric.buildActivity(SettingsGroupActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), SettingsGroupActivity::class.java).putExtra("extra_group", SettingGroup(key, title)))

    private fun rowsOf(activity: SettingsGroupActivity) =
        (activity.findViewById<RecyclerView>(R.id.recycler_view).adapter as MultiTypeAdapter).items

    /** J18: the browser's menu opens Settings; each group lists its rows; about lists its entries. */
    @Test
    fun menuOpensSettings_eachGroupListsItsRows() {
        val browser = Robolectric.buildActivity(DefaultBrowserActivity::class.java).setup().get()
        BrowserMenuClickHandler(browser, 3).invoke(PopupMenuItem(0, R.string.menu_bar_proxy_setting))
        val opened = shadowOf(browser).nextStartedActivity
        assertEquals(SettingsListActivity::class.java.name, opened.component!!.className)
        val list = Robolectric.buildActivity(SettingsListActivity::class.java, opened).setup().get()
        val groups = (list.findViewById<RecyclerView>(R.id.recycler_view).adapter as MultiTypeAdapter).items.map { (it as SettingGroup).preference }
        assertEquals(listOf("settings_general", "settings_display", "settings_privacy", "settings_advanced", "feedback", "settings_about"), groups)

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
        assertEquals(6, about.size)
        assertEquals(list.getString(R.string.app_name), list.getString(about[0].title))
        assertEquals("http://jsoup.org/license", about[5].url)
    }

    /** J18: a switch and a choice are stored, read again by a new screen and store, and set on a new tab's WebView. */
    @Test
    fun switchAndChoice_storedAcrossRestart_appliedToTheTab() {
        val display = group("settings_display", 2131952292).setup().get()
        val displayRows = display.findViewById<RecyclerView>(R.id.recycler_view)
        displayRows.layoutNow()
        displayRows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()          // wide viewport off
        val advanced = group("settings_advanced", 2131952290).setup().get()
        val advancedRows = advanced.findViewById<RecyclerView>(R.id.recycler_view)
        advancedRows.layoutNow()
        advancedRows.findViewHolderForAdapterPosition(4)!!.itemView.performClick()         // text encoding
        val dialog = ShadowDialog.getLatestDialog()
        val choices = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        choices.layoutNow()
        choices.findViewHolderForAdapterPosition(2)!!.itemView.performClick()               // GBK
        dialog.findViewById<View>(2131362912).performClick()

        // a new store and new screens read the stored values
        val store = PreferenceStore.of(RuntimeEnvironment.getApplication())
        assertFalse(store.wideViewPort)
        assertEquals("GBK", store.textEncoding)
        assertFalse((rowsOf(group("settings_display", 2131952292).setup().get())[1] as SettingSwitchItem).isChecked)
        assertEquals("GBK", (rowsOf(group("settings_advanced", 2131952290).setup().get())[4] as SettingClickItem).content)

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
        rows.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(SettingsGroupActivity::class.java.name, intent.component!!.className)
        assertEquals("settings_advanced", (intent.getSerializableExtra("extra_group") as SettingGroup).preference)

        val store = PreferenceStore.of(list)
        assertTrue(store.allowNewWindow)
        val advanced = Robolectric.buildActivity(SettingsGroupActivity::class.java, intent).setup().get()
        val items = advanced.findViewById<RecyclerView>(R.id.recycler_view)
        items.layoutNow()
        items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()   // allow_new_window
        assertFalse(store.allowNewWindow)

        val privacy = Robolectric.buildActivity(SettingsGroupActivity::class.java,
            intent.putExtra("extra_group", SettingGroup("settings_privacy", 2131952294))).setup().get()
        val privacyItems = privacy.findViewById<RecyclerView>(R.id.recycler_view)
        privacyItems.layoutNow()
        privacyItems.findViewHolderForAdapterPosition(privacyItems.adapter!!.itemCount - 1)!!.itemView.performClick()
        assertEquals(privacy.getString(R.string.settings_clear_webcache_toast_text), ShadowToast.getTextOfLatestToast())

        // general page: the search engine chosen in its dialog is stored
        val general = Robolectric.buildActivity(SettingsGroupActivity::class.java,
            intent.putExtra("extra_group", SettingGroup("settings_general", 2131952293))).setup().get()
        val generalItems = general.findViewById<RecyclerView>(R.id.recycler_view)
        generalItems.layoutNow()
        generalItems.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val choices = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        choices.layoutNow()
        choices.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        dialog.findViewById<View>(2131362912).performClick()          // confirm
        assertEquals(2, store.searchEngine)
    }
}
