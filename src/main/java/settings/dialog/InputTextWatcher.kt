/*
 * Disables and dims the dialog's confirm view while the input is empty and the selection still has
 * the original item's text, and enables it otherwise.
 */
package settings.dialog

import android.text.Editable
import android.text.TextWatcher

class ambiguousSelectionWatcher(
    private val dialog: SingleChoiceInputDialog
): TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // With no selection, selectedItem?.text is null and never equals the original text, so the
        // view stays enabled.
        if (s.toString().isEmpty() && dialog.selectedItem?.text == dialog.originalItem!!.text) {
            dialog.binding.subtitleView.setEnabled(false)
            dialog.binding.subtitleView.setAlpha(0.3f)
        } else {
            dialog.binding.subtitleView.setEnabled(true)
            dialog.binding.subtitleView.setAlpha(1.0f)
        }
    }

    override fun afterTextChanged(editable: Editable?) = Unit
}
