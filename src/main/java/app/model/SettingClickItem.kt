/*
 * Serializable setting record; content defaults to null, and isClick and visibility both default
 * to true.
 */
package app.model

data class SettingClickItem(val preference: String, val title: Int, var content: String? = null,
                       val isClick: Boolean = true,val visibility:Boolean = true) : SerializableModel() {

}
