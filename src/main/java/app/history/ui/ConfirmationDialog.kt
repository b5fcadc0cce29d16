/*
 * Shows a dialog whose content is inflated from a layout and checked for four required text views.
 * Two of those views get ClickHandler listeners tagged 0 and 1. Each optional callback runs before
 * the dialog is dismissed. createContent must succeed before binding is read, since it is
 * lateinit.
 */
package app.history.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.SwitchableTextBinding
import app.dialog.BaseDialog

class ConfirmationDialog(
    mContext: Context,
    private val positiveCallback: (() -> Unit)? = null,
    private val negativeCallback: (() -> Unit)? = null,
) : BaseDialog(
    mContext,
) {
    private lateinit var binding: SwitchableTextBinding

    override fun createContent(parent: FrameLayout?): View {
        // The parent is asserted non-null and only lends its context; the view is not attached to
        // it here.
        val view = LayoutInflater.from(parent!!.context).inflate(2131558492, null, false)
        // every required child must be present, otherwise the id of the first missing one is reported
        var missingId = 2131362872
        val firstText = ViewBindings.findChildViewById<TextView>(view, 2131362872)
        if (firstText != null) {
            missingId = 2131362876
            if (ViewBindings.findChildViewById<TextView>(view, 2131362876) != null) {
                missingId = 2131362878
                val secondText = ViewBindings.findChildViewById<TextView>(view, 2131362878)
                if (secondText != null) {
                    missingId = 2131362928
                    if (ViewBindings.findChildViewById<TextView>(view, 2131362928) != null) {
                        // Only the first and third views are stored in the binding; the second and
                        // fourth are only checked for presence.
                        binding = SwitchableTextBinding(view as ConstraintLayout, firstText, secondText, 2)


                        binding.firstText.setOnClickListener(ClickHandler(this, 0))
                        binding.secondText.setOnClickListener(ClickHandler(this, 1))

                        return binding.rootLayout
                    }
                }
            }
        }
        // Example: if the first two children exist but the third is absent, missingId holds
        // 2131362878 here and that resource name is reported.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Callbacks are optional; with none supplied, these methods only dismiss.
     */
    fun runNegativeAndDismiss() {
        negativeCallback?.invoke()
        dismiss()
    }

    fun runPositiveAndDismiss() {
        positiveCallback?.invoke()
        dismiss()
    }
}
