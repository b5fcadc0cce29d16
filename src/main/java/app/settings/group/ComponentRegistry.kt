/*
 * Builds the general settings rows from PreferenceStore and the search engine provider. A row
 * click opens a single-choice dialog, and its result action receives this registry, the clicked
 * item and the refresh callback. The companion functions turn stored values into labels and let
 * code outside the class read the private store and name lists. onPageShown logs a show event, and
 * a switch toggle only runs the refresh callback.
 */
package app.settings.group

import app.core.DownloadPaths
import app.model.SerializableModel
import app.model.SettingClickItem
import app.model.SettingSwitchItem
import app.prefs.PrefsProvider
import app.search.PageParams
import app.telemetry.device.DeviceUtils
import engine.SearchEngineProvider
import free.proxy.browser.privatbrowser.sites.unblock.R
import free.proxy.browser.privatbrowser.sites.unblock.settings.activity.SettingsGroupActivity
import pages.SettingsPage
import preference.PreferenceStore
import settings.dialog.SingleChoiceInputDialog
import settings.dialog.SingleChoiceItem

/**
 * The general settings page: search engine, download location, search suggestion source and
 * user agent, each chosen in a single-choice dialog.
 */
class ComponentRegistry(
    private val activity: SettingsGroupActivity,
    private val settings: PreferenceStore,
    private val searchEngineProvider: SearchEngineProvider,
) : SettingsPage {

    /**
     * Index 0 stands for the default download path and index 1 for a custom one.
     */
    private val locationNames = listOf("Default", "Custom")
    /** Search suggestion sources by stored value - 1 (value 1 is none). */
    private val searchSupportNames = listOf("None", "Google", "DuckDuckGo", "Baidu", "Naver")
    /** User agents by stored one-based index - 1. */
    private val userAgentNames = listOf("Default", "Desktop", "Mobile", "Custom")

    /**
     * Rows appear in this order. Each summary comes from the companion mappers, so an out-of-range
     * stored value still gets a label.
     */
    override fun getItems(): List<SerializableModel> = listOf(
        SettingClickItem("search", R.string.settings_search_engine, getSearchEngineName(this, searchEngineProvider.provideSearchEngine())),
        SettingClickItem("download", R.string.settings_download_location, settings.downloadLocation),
        SettingClickItem("suggestions", R.string.settings_search_suggestions, getSearchSupportName(this, settings.searchSupport)),
        SettingClickItem("agent", R.string.settings_user_agent, getUserAgentName(this, settings.userAgentIndex)),
    )

    override fun onPageShown() {
        PrefsProvider.trackEvent("event_general_settings_page_show")
    }

    override fun onToggle(item: SettingSwitchItem, callback: () -> Unit) = callback()

    override fun onChoiceClicked(item: SettingClickItem, callback: () -> Unit) {
        // No dialog opens unless DeviceUtils.isActivityAlive accepts the activity.
        if (!DeviceUtils.isActivityAlive(activity)) return
        val title = activity.getString(item.title)
        when (item.preference) {
            "search" -> {
                val engines = searchEngineProvider.provideAllSearchEngines()
                val current = settings.searchEngine
                // The stored engine value is matched against the position in the provider's list,
                // so the engine at that index starts checked.
                val list = engines.mapIndexed { i, e -> SingleChoiceItem(e.title, i == current) }
                SingleChoiceInputDialog(activity, title, onResult = SearchEngineChoiceAction(engines, this, item, callback), items = list).show()
            }
            "download" -> {
                val isDefault = settings.downloadLocation == DownloadPaths.DEFAULT_DOWNLOAD_PATH
                // Exactly one row is checked: Default when the stored path equals
                // DEFAULT_DOWNLOAD_PATH, else Custom. The dialog also gets the stored path as
                // preset text when it is custom (null otherwise), and the Custom row as a separate
                // argument.
                val list = locationNames.mapIndexed { i, n -> SingleChoiceItem(n, (i == 0) == isDefault) }
                SingleChoiceInputDialog(activity, title, if (isDefault) null else settings.downloadLocation, list[1], list,
                    DownloadSearchAgentAction(this, item, callback, 0)).show()
            }
            "suggestions" -> {
                // Rows list Google, DuckDuckGo, Baidu, Naver, then None, so row position does not
                // equal the stored value; for example, position 4 stands for stored value 1.
                val order = listOf(2, 3, 4, 5, 1)
                val list = order.map { SingleChoiceItem(getSearchSupportName(this, it), it == settings.searchSupport) }
                SingleChoiceInputDialog(activity, title, onResult = DownloadSearchAgentAction(this, item, callback, 1), items = list).show()
            }
            "agent" -> {
                // The stored agent index is one-based, so row i is checked when the index is i +
                // 1; for example, index 2 checks Desktop.
                val list = userAgentNames.mapIndexed { i, n -> SingleChoiceItem(n, i + 1 == settings.userAgentIndex) }
                SingleChoiceInputDialog(activity, title, onResult = DownloadSearchAgentAction(this, item, callback, 2), items = list).show()
            }
        }
    }

    companion object {
        @JvmStatic
        fun getSettings(group: ComponentRegistry): PreferenceStore = group.settings

        @JvmStatic
        fun getSearchEngineName(group: ComponentRegistry, engine: PageParams): String = engine.title

        @JvmStatic
        fun getLocationNames(group: ComponentRegistry): List<String> = group.locationNames

        @JvmStatic
        fun getSearchSupportName(group: ComponentRegistry, value: Int): String =
            group.searchSupportNames.getOrElse(value - 1) { group.searchSupportNames[1] }

        @JvmStatic
        fun getUserAgentName(group: ComponentRegistry, index: Int): String =
            group.userAgentNames.getOrElse(index - 1) { group.userAgentNames[0] }

        /** After the flag dialog closes, the switch shows the stored flag again. */
        @JvmStatic
        fun handleSettingDismiss(item: SettingSwitchItem, group: ComponentRegistry, callback: () -> Unit) {
            item.isChecked = group.settings.flagEnabled
            callback()
        }
    }
}
