/*
 * Builds a confirmation dialog on BaseDialog from a card that holds three text views and a
 * divider, and blocks the back key. Two of the texts get PopupActionListener handlers with actions
 * 0 and 1. confirm runs the optional callback and then dismisses the dialog.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings

import app.binding.TypedRootBinding
import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserActivity

class ConfirmDialog(activity: BrowserActivity, private val callback : (() -> Unit)?) : BaseDialog(activity) {
    /**
     * Kept lateinit without an initializer because createContent assigns it inside the superclass
     * constructor; an initializer would run afterwards and overwrite it.
     */
    private lateinit var binding: TypedRootBinding

    companion object {
        @JvmStatic
        fun confirm(owner: ConfirmDialog) {
            owner.callback?.invoke()
            owner.dismiss()
        }
    }

    override fun createContent(parent: FrameLayout?): View {
        val view = LayoutInflater.from(parent!!.context).inflate(2131558506, null, false)
        val firstText = ViewBindings.findChildViewById<TextView>(view, 2131362872)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362872))
        val secondText = ViewBindings.findChildViewById<TextView>(view, 2131362887)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362887))
        val thirdText = ViewBindings.findChildViewById<TextView>(view, 2131362928)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362928))
        val divider = ViewBindings.findChildViewById<View>(view, 2131362949)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362949))

        binding = TypedRootBinding(view as CardView, firstText, secondText, thirdText, divider, 1)

        // Called while the superclass constructor is still running. The dialog already exists
        // because BaseDialog's init created it, but callback is not assigned yet, so it must not
        // be used here.
        blockBackKey()

        (binding.contentView as TextView).setOnClickListener(PopupActionListener(this, 0))
        (binding.secondaryView as TextView).setOnClickListener(PopupActionListener(this, 1))
        return binding.asCardView()
    }
}
