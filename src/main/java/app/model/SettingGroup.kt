/*
 * Serializable data record pairing a preference string with an integer title.
 */
package app.model

data class SettingGroup(val preference: String, val title: Int) : SerializableModel() {

}
