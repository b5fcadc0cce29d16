/*
 * Holds a row's label and a mutable selected flag that the dialog rewrites in place.
 */
package settings.dialog

data class SingleChoiceItem(
    val text: String,
    var isSelected: Boolean
)
