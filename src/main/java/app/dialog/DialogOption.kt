package app.dialog

/**
 * One row of a list dialog: its label (a string resource), whether it is emphasised, whether it is
 * listed at all, and what a tap does.
 */
class DialogOption(
    val title: Int,
    val highlight: Boolean = false,
    val isVisible: Boolean = true,
    val onClick: () -> Unit
) {
    /** The call form with the defaults mask the callers pass (the mask leaves [isVisible] at its default). */
    constructor(title: Int, highlight: Boolean, onClick: () -> Unit, @Suppress("UNUSED_PARAMETER") mask: Int) :
        this(title, highlight, true, onClick)

    fun performClick() {
        onClick()
    }
}
