/*
 * Holds the optional bodies chosen for one recall and joins them into comma-separated strings, one
 * for display and one naming the channels used.
 */
package app.recall2

data class LaunchStyle(
    val notification: String?,
    val dialog: String?,
    val fsiDialog: String?,
) {
    fun describe(): String {
        val styles = ArrayList<String>()
        if (notification != null && notification.isNotEmpty()) styles.add(notification)
        if (dialog != null && dialog.isNotEmpty()) styles.add(dialog)
        // Only null is skipped here, so an empty fsiDialog still adds an empty entry.
        if (fsiDialog != null) styles.add(fsiDialog)
        return styles.joinToString { it }
    }

    fun getChannels(): String {
        val types = ArrayList<String>()
        if (notification != null && notification.isNotEmpty()) types.add("notification")
        if (dialog != null && dialog.isNotEmpty()) types.add("dialog")
        // fsiDialog never adds a channel name, so a style with only fsiDialog gives an empty
        // string.
        return types.joinToString { it }
    }
}
