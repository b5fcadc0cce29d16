package popup

/** A row of the browser's main menu: its icon and its label (the label's string id is also its action id). */
open class PopupMenuItem(val iconRes: Int, val title: Int) {
    fun getItemId(): Int = title
}
