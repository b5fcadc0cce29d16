/*
 * Builds the settings list in code rather than from XML: a new preference screen gets one plain
 * row per group, keyed by the group's preference name and titled from its resource id, and the
 * screen is installed as the fragment's root only after every row has been added.
 */
package screen

import android.content.Intent
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.model.SettingGroup
import free.proxy.browser.privatbrowser.sites.unblock.settings.activity.SettingsGroupActivity

/**
 * The preference-screen form of the settings list (SettingsActivity): one row per settings group,
 * each opening SettingsGroupActivity with that group.
 */
class SettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val ctx = requireContext()
        val screen = preferenceManager.createPreferenceScreen(ctx)
        val groups = listOf(
            SettingGroup("settings_general", 2131952293),
            SettingGroup("settings_display", 2131952292),
            SettingGroup("settings_privacy", 2131952294),
            SettingGroup("settings_advanced", 2131952290),
            SettingGroup("settings_about", 2131952287),
        )
        for (group in groups) {
            screen.addPreference(Preference(ctx).apply {
                key = group.preference
                setTitle(group.title)
                // No click listener is set; the preference framework starts this intent when the
                // row is tapped, and the whole group goes to the next screen under "extra_group".
                intent = Intent(ctx, SettingsGroupActivity::class.java).putExtra("extra_group", group)
            })
        }
        preferenceScreen = screen
    }
}
