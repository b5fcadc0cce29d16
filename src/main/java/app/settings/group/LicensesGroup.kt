/*
 * Supplies a fixed, read-only settings page of license entries, where each SettingAboutItem pairs
 * a title resource, a license text read from the activity's resources and a web address. getItems
 * builds the entries anew on every call, and the page-shown, toggle and choice callbacks do
 * nothing, so this page never changes stored settings.
 */
package app.settings.group

import pages.SettingsPage
import app.model.SettingAboutItem
import app.model.SettingClickItem
import app.model.SettingSwitchItem
import app.model.SerializableModel
import free.proxy.browser.privatbrowser.sites.unblock.R
import free.proxy.browser.privatbrowser.sites.unblock.settings.activity.SettingsGroupActivity

class LicensesGroup(private val activity: SettingsGroupActivity) : SettingsPage {

    /**
     * A getter rather than a stored value, so the resources are fetched from the activity each
     * time an item list is built.
     */
    private val res get() = activity.resources

    override fun getItems(): List<SerializableModel> {
        val list = arrayOf(
                SettingAboutItem(R.string.app_name, res.getString(R.string.privacy_browser_text), "http://www.mozilla.org/MPL/2.0/"),
                SettingAboutItem(2131951740, res.getString(R.string.license_apache), "http://www.apache.org/licenses/LICENSE-2.0"),
                SettingAboutItem(2131951974, res.getString(R.string.host_name), "http://hosts-file.net/"),
                SettingAboutItem(2131951996, res.getString(R.string.license_gnu), "http://www.gnu.org/licenses/lgpl.html"),
                SettingAboutItem(2131952305, res.getString(R.string.license_apache), "http://www.apache.org/licenses/LICENSE-2.0"),
                SettingAboutItem(2131951994, res.getString(2131952106), "http://jsoup.org/license"),

                )
        // The returned list is a view backed by the array, fixed in size.
        return list.asList()
    }

    override fun onPageShown() { /* not interested */
    }

    /**
     * The callback is never run, so a caller waiting on it to refresh gets no signal from this
     * page.
     */
    override fun onToggle(item: SettingSwitchItem, callback: () -> Unit) = Unit

    override fun onChoiceClicked(item: SettingClickItem, callback: () -> Unit) = Unit
}
