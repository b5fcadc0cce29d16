package app.settings.group

import app.core.DownloadPaths
import app.model.SettingClickItem
import app.prefs.PrefsProvider

/**
 * Handles a choice in the download location, search support or user agent dialog of [ComponentRegistry].
 */
class DownloadSearchAgentAction(
        private val group: ComponentRegistry,
        private val item: SettingClickItem,
        private val callback: () -> Unit,
        private val type: Int
) : (Int, String?) -> Unit {

    // which is the index of the chosen option, option is its text
    override fun invoke(which: Int, option: String?) = when (type) {
        // The location name sent to analytics is looked up by which before anything is stored.
        0 -> {
            val location = ComponentRegistry.getLocationNames(group)[which]
            val params = hashMapOf("location" to location)
            PrefsProvider.trackEvent("event_download_location_click", params)
            // the first option stands for the default download path
            if (which == 0) {
                val defaultValue = DownloadPaths.DEFAULT_DOWNLOAD_PATH
                ComponentRegistry.getSettings(group).downloadLocation = defaultValue
                item.content = defaultValue
            } else {
                // Any other choice carries its path in option, which must then be non-null.
                // Slashes are added first so the setting and the shown item hold the same path.
                val path = DownloadPaths.addNecessarySlashes(option!!)
                ComponentRegistry.getSettings(group).downloadLocation = path
                item.content = path
            }
            callback()
        }
        1 -> {
            // Dialog positions map to stored search support values: 0 to 3 become 2 to 5, and 4
            // becomes 1. Any other index falls back to 2.
            val value = when (which) {
                0 -> 2
                1 -> 3
                2 -> 4
                3 -> 5
                4 -> 1
                else -> 2
            }
            ComponentRegistry.getSettings(group).searchSupport = value
            // update view
            item.content = ComponentRegistry.getSearchSupportName(group, value)
            run {
                val params = hashMapOf("choose" to item.content!!)
                PrefsProvider.trackEvent("event_search_support_click", params)
            }
            callback()
        }
        else -> {
            // the stored user agent index is one-based
            ComponentRegistry.getSettings(group).userAgentIndex = which + 1
            // The label is read back from the stored one-based index. For example, which 0 stores
            // 1 and shows the name for index 1.
            item.content = ComponentRegistry.getUserAgentName(
                    group, ComponentRegistry.getSettings(group).userAgentIndex)
            run {
                val params = hashMapOf("choose" to item.content!!)
                PrefsProvider.trackEvent("event_user_agent_click", params)
            }
            callback()
        }
    }
}
