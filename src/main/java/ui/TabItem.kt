package ui

/** One row of the tab screen: a snapshot of a tab. */
data class TabItem(
    val id: Int,
    val title: String,
    val url: String,
    val isSelected: Boolean,
    val icon: android.graphics.Bitmap? = null
)
