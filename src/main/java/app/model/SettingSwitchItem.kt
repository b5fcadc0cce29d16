/*
 * Serializable data record for a switch setting whose content and checked state can change; it
 * writes its own hashCode and toString, while equals stays generated.
 */
package app.model

data class SettingSwitchItem(val title: Int, val preference: String, var content: String?,
                        var isChecked: Boolean) : SerializableModel() {

    // Hash and text list the preference before the title.
    override fun hashCode(): Int {
        var result = preference.hashCode()
        result = 31 * result + title
        // A null content adds 0 to the hash.
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + if (isChecked) 1 else 0
        return result
    }

    override fun toString() = "SettingSwitchItem(preference=$preference, title=$title, content=$content, isChecked=$isChecked)"
}
