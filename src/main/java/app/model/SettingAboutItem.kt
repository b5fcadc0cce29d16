/*
 * Serializable data record holding an integer title, changeable content text and a URL.
 */
package app.model

data class SettingAboutItem(val title: Int, var content: String,val url: String) : SerializableModel() {

}
