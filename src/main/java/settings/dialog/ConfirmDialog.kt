/*
 * Builds a two-button confirmation dialog inside the base dialog frame. createContent inflates a
 * layout and checks that four text views exist. It then wires one text to dismiss the dialog and
 * the other to run the optional callback before dismissing. The binding is set only once every
 * lookup succeeds, so createContent must run before anything reads it.
 */
package settings.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.SwitchableTextBinding
import app.dialog.BaseDialog
import free.proxy.browser.privatbrowser.sites.unblock.settings.activity.SettingsGroupActivity

class ConfirmDialog (
    activity: SettingsGroupActivity,
    private val onConfirm: (() -> Unit)?
) : BaseDialog(activity) {

    private lateinit var binding: SwitchableTextBinding

    override fun createContent(container: FrameLayout?): View {
        val root = LayoutInflater.from(container!!.context).inflate(2131558494, null, false)
        // id of the view looked up last, reported if it is missing
        var viewId = 2131362872
        // Lookups are nested, so the first missing view ends the chain. The second and fourth
        // lookups are only checked for presence, and their views are not passed to the binding.
        val index = ViewBindings.findChildViewById<TextView?>(root, 2131362872)
        if (index != null) {
            viewId = 2131362876
            if (ViewBindings.findChildViewById<TextView?>(root, 2131362876) != null) {
                viewId = 2131362912
                val confirmView = ViewBindings.findChildViewById<TextView?>(root, 2131362912)
                if (confirmView != null) {
                    viewId = 2131362928
                    if (ViewBindings.findChildViewById<TextView?>(root, 2131362928) != null) {
                        binding = SwitchableTextBinding(root as ConstraintLayout, index, confirmView, 3)
                        blockBackKey()
                        binding.firstText.setOnClickListener { dismiss() }
                        binding.secondText.setOnClickListener { confirm() }
                        return this.binding.rootLayout
                    }
                }
            }
        }
        val missingId = root.resources.getResourceName(viewId)
        // This is reached only when a lookup returned null. getResourceName turns viewId into a
        // readable resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    private fun confirm() {
        // A null callback is skipped, and the callback runs before dismiss while the dialog is
        // still showing.
        onConfirm?.invoke()
        dismiss()
    }
}
