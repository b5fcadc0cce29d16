package free.proxy.browser.privatbrowser.sites.unblock.settings.activity

import android.os.Looper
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
