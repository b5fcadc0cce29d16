/*
 * Handles the delete dialog's buttons: type 0 dismisses the dialog, and any other type confirms
 * the deletion through the dialog.
 */
package app.bookmark.edit

import android.view.View

class BookmarkDialogClickListener(
    val dialogInstance: DeleteBookmarkDialog,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (type == 0) {
            dialogInstance.dismiss()
        } else {
            DeleteBookmarkDialog.onDeleteConfirmed(dialogInstance)
        }
    }
}
