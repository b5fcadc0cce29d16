/*
 * Builds a two-button dialog on BaseDialog from a ConstraintLayout whose two text views get
 * TwoButtonClickListener handlers with actions 0 and 1. The companion helpers run the matching
 * optional callback and then dismiss the dialog, so a null callback simply closes it. The back key
 * is blocked while the dialog is open.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import app.binding.SwitchableTextBinding

class TwoButtonDialog(
    context: Context, private val positiveCallback: (() -> Unit)?, private val negativeCallback: (() -> Unit)?
    ) : BaseDialog(context) {
        /**
         * lateinit without an initializer because createContent assigns it inside the superclass
         * constructor; an initializer would overwrite it afterwards.
         */
        private lateinit var binding: SwitchableTextBinding

        companion object {
            @JvmStatic
            fun invokePositive(positive: TwoButtonDialog) {
                // The callback runs before dismiss, so it sees the dialog still showing.
                positive.positiveCallback?.invoke()
                positive.dismiss()
            }

            @JvmStatic
            fun invokeNegative(negative: TwoButtonDialog) {
                negative.negativeCallback?.invoke()
                negative.dismiss()
            }
        }

        override fun createContent(parent: FrameLayout?): View {
            val view = LayoutInflater.from(parent!!.context).inflate(2131558490, null, false)
            val firstText = ViewBindings.findChildViewById<TextView>(view, 2131362872)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362872))
            // Only checks that this text view exists; the result is not kept, and a missing view
            // throws like the others.
            ViewBindings.findChildViewById<TextView>(view, 2131362876)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362876))
            val secondText = ViewBindings.findChildViewById<TextView>(view, 2131362878)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362878))
            ViewBindings.findChildViewById<TextView>(view, 2131362928)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362928))

            binding = SwitchableTextBinding(view as ConstraintLayout, firstText, secondText, 0)

            // Runs during the superclass constructor. The dialog is already built, but
            // positiveCallback and negativeCallback are not assigned yet, so they must not be
            // called here.
            blockBackKey()

            binding.firstText.setOnClickListener(TwoButtonClickListener(this, 0))
            binding.secondText.setOnClickListener(TwoButtonClickListener(this, 1))

            return binding.rootLayout
        }
}
