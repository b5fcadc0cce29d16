/*
 * Dialog button listener that reads the title, URL and suggestion fields of a
 * SuggestionFormBinding and passes their current strings to onSave.
 */
package app.dialog

import android.content.DialogInterface
import android.widget.AutoCompleteTextView
import app.binding.SuggestionFormBinding

class SaveClickListener(
    private val onSave: (Any?, Any?, Any?) -> Unit,
    private val binding: SuggestionFormBinding,
    private val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Both branches make the same call, and the which argument is not read, so every button
        // and action value produces the same save.
        when (action) {
            0 -> {
                // Text is read at click time, so edits made up to the button press are included;
                // suggestionInput must be an AutoCompleteTextView or the cast throws.
                onSave.invoke(
                    binding.titleInput.text.toString(),
                    binding.urlInput.text.toString(),
                    (binding.suggestionInput as AutoCompleteTextView).text.toString()
                )
            }
            else -> {
                onSave.invoke(
                    binding.titleInput.text.toString(),
                    binding.urlInput.text.toString(),
                    (binding.suggestionInput as AutoCompleteTextView).text.toString()
                )
            }
        }
    }
}
