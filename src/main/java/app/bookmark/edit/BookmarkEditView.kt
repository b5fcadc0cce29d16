/*
 * Shows a dialog for editing a bookmark's title and URL and reports the result through optional
 * callbacks. createContent must run before onShown, because it assigns the binding that onShown
 * fills from the bookmark. A click on messageView passes both field texts to onSave, and a click
 * on titleView calls onDelete. Each click logs an event and then dismisses the dialog, even when
 * its callback is null. The back key is blocked, so the dialog closes only through these clicks.
 */
package app.bookmark.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.prefs.PrefsProvider
import app.binding.EditDialogBinding
import app.dialog.BaseDialog
import app.history.Bookmark

class BookmarkEditView(
    mContext: Context,
    private val onDelete: (() -> Any?)?,
    private val onSave: ((String, String) -> Unit)?,
    private val bookmark: Bookmark
) : BaseDialog(mContext) {

    /**
     * Assigned in createContent; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: EditDialogBinding

    override fun onShown() {
        binding.firstInput.setText(bookmark.title)
        binding.secondInput.setText(bookmark.url)
        PrefsProvider.logEvent("event_bookmarks_edit_page_show")
    }

    override fun createContent(parent: FrameLayout?): View {
        // The parent is asserted non-null, so a null parent throws NullPointerException here.
        binding = EditDialogBinding.inflate(LayoutInflater.from(parent!!.context))

        blockBackKey()

        binding.messageView.setOnClickListener(::onSaveClick)
        binding.titleView.setOnClickListener(::onDeleteClick)

        // A single watcher, built with this dialog, is attached to both inputs.
        val textWatcher = UrlTextWatcher(this)
        binding.secondInput.addTextChangedListener(textWatcher)
        binding.firstInput.addTextChangedListener(textWatcher)

        binding.firstInput.setOnFocusChangeListener(::onNameFocusChanged)
        binding.secondInput.setOnFocusChangeListener(::onUrlFocusChanged)

        binding.firstIcon.setOnClickListener(::clearName)
        binding.secondIcon.setOnClickListener(::clearUrl)

        return binding.root
    }

    private fun onSaveClick(view: View) {
        PrefsProvider.logEvent("event_bookmarks_edit_page_save_click")
        // Arguments are passed name first, then URL: with "Docs" and "a.com" in the fields, onSave
        // receives ("Docs", "a.com").
        onSave?.invoke(
            binding.firstInput.text.toString(),
            binding.secondInput.text.toString()
        )
        dismiss()
    }

    private fun onDeleteClick(view: View) {
        PrefsProvider.logEvent("event_bookmarks_edit_page_delete_click")
        onDelete?.invoke()
        dismiss()
    }

    private fun clearName(view: View) {
        binding.firstInput.text?.clear()
    }

    private fun clearUrl(view: View) {
        binding.secondInput.text?.clear()
    }

    // The clear icon is only shown while the field is focused and has text.
    private fun onNameFocusChanged(view: View, hasFocus: Boolean) {
        binding.firstIcon.visibility =
            if (hasFocus && binding.firstInput.text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun onUrlFocusChanged(view: View, hasFocus: Boolean) {
        binding.secondIcon.visibility =
            if (hasFocus && binding.secondInput.text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    // Saving is only possible when both the name and the URL are filled in.
    fun updateSaveButton() {
        // For example, the name "News" with an empty URL dims the button to 0.3 alpha and disables
        // it; filling in the URL restores 1.0 and enables it.
        if (binding.firstInput.text.toString().isNotEmpty() && binding.secondInput.text.toString()
                .isNotEmpty()
        ) {
            binding.messageView.alpha = 1.0f
            binding.messageView.isEnabled = true
        } else {
            binding.messageView.alpha = 0.3f
            binding.messageView.isEnabled = false
        }
    }
}
