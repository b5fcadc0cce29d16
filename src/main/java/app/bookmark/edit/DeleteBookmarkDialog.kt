/*
 * Builds the body of a confirmation dialog for deleting a bookmark and runs an optional action
 * when the user confirms. createContent inflates a layout, requires four text views, wraps the
 * layout in a binding, wires cancel and confirm listeners and logs a show event. Confirming goes
 * through onDeleteConfirmed, which logs the click, runs the action and dismisses the dialog.
 */
package app.bookmark.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.SwitchableTextBinding
import app.dialog.BaseDialog
import app.prefs.PrefsProvider

class DeleteBookmarkDialog(
    mContext: Context,
    private val onDelete: BookmarkActionRunner?
) : BaseDialog(mContext) {

    private lateinit var binding: SwitchableTextBinding

    override fun createContent(parent: FrameLayout?): View {
        val resID = 2131558491
        // The parent must be non-null or !! throws; the layout is inflated without being attached
        // to it.
        val inflated = LayoutInflater.from(parent!!.context).inflate(resID, null, false)

        // Id reported when a required child view is absent
        var missingViewId = 2131362872
        // Each lookup runs only after the previous view was found, and missingViewId is moved
        // forward first, so the error names the first absent view.
        val firstText = ViewBindings.findChildViewById<TextView>(inflated, 2131362872)
        if (firstText != null) {
            missingViewId = 2131362876
            val secondText = ViewBindings.findChildViewById<TextView>(inflated, 2131362876)
            if (secondText != null) {
                missingViewId = 2131362878
                val thirdText = ViewBindings.findChildViewById<TextView>(inflated, 2131362878)
                if (thirdText != null) {
                    missingViewId = 2131362928
                    val fourthText = ViewBindings.findChildViewById<TextView>(inflated, 2131362928)
                    if (fourthText != null) {
                        // Only the first and third views found are passed to the binding; the
                        // second and fourth must exist but are not passed.
                        binding = SwitchableTextBinding(
                            inflated as ConstraintLayout,
                            firstText,
                            thirdText,
                            1
                        )
                        
                        // The binding's first text cancels (type 0) and its second text confirms
                        // (type 1).
                        binding.firstText.setOnClickListener(BookmarkDialogClickListener(this, 0))
                        binding.secondText.setOnClickListener(BookmarkDialogClickListener(this, 1))
                        PrefsProvider.logEvent("event_bookmarks_delete_page_show")
                        
                        return binding.rootLayout
                    }
                }
            }
        }
        
        // Reached when any of the four views is missing; the message carries that id's resource
        // name.
        val missingID = inflated.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $missingID")
    }

    companion object {
        fun onDeleteConfirmed(dialogInst: DeleteBookmarkDialog) {
            PrefsProvider.logEvent("event_bookmarks_confirm_delete_click")
            // When the action is null, confirming only logs the click and closes the dialog.
            dialogInst.onDelete?.invoke()
            dialogInst.dismiss()
        }
    }
}
