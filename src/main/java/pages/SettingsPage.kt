package pages

import app.model.SerializableModel
import app.model.SettingClickItem
import app.model.SettingSwitchItem

/**
 * One page of SettingsGroupActivity: its rows and what a switch or a choice row does; callback
 * refreshes the list.
 */
interface SettingsPage {
    fun getItems(): List<SerializableModel>
    fun onPageShown()
    fun onToggle(item: SettingSwitchItem, callback: () -> Unit)
    fun onChoiceClicked(item: SettingClickItem, callback: () -> Unit)
}
