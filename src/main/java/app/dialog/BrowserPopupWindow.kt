/*
 * Builds a full-screen, see-through popup with two menu rows. Taps on the rows go through
 * PopupClickListener back to this window, whose handlers call the optional BrowserMenuActions
 * listener and then dismiss. The constructor inflates the layout, looks up six child views by ID
 * and wraps them in MultiLayoutBinding. It then sets size and touch behaviour, wires the listeners
 * and sets the content view last. disableFirst decides whether both rows are live or dimmed with
 * no click listener, while a tap on the root always dismisses.
 */
package app.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.MultiLayoutBinding
import free.proxy.browser.privatbrowser.sites.unblock.R
import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserActivity
import free.proxy.browser.privatbrowser.sites.unblock.browser.BrowserMenuActions

class BrowserPopupWindow(
    disableFirst: Boolean,
    browserActivity: BrowserActivity,
    private val listener: BrowserMenuActions?
) : PopupWindow(browserActivity) {

    private val binding: MultiLayoutBinding

    init {
        val inflater = LayoutInflater.from(browserActivity)
        // Inflated without a parent, so the root's XML layout params are dropped and the popup's
        // own width and height below decide its size.
        val root = inflater.inflate(2131558500, null, false)

        // Each lookup throws NullPointerException naming the missing ID, so a layout that lacks
        // any of these views fails here at construction.
        val firstView = ViewBindings.findChildViewById<ImageView>(root, R.id.imageview_1)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.imageview_1))
        val iconView = ViewBindings.findChildViewById<ImageView>(root, R.id.imageview_2)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.imageview_2))
        val firstContainer = ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_main_content)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ll_main_content))
        val secondContainer = ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_normal)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ll_normal))
        val titleView = ViewBindings.findChildViewById<TextView>(root, R.id.textview_1)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.textview_1))
        val subtitleView = ViewBindings.findChildViewById<TextView>(root, R.id.textview_2)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.textview_2))

        // The layout root must be a FrameLayout, otherwise this cast throws ClassCastException.
        val main = root as FrameLayout

        binding = MultiLayoutBinding(
            main,
            firstView,
            iconView,
            firstContainer,
            secondContainer,
            titleView,
            subtitleView
        )

        // Covering the whole screen with a transparent background lets the root receive taps made
        // around the rows.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        // Not focusable, so the popup does not take input focus from the activity window beneath
        // it.
        isFocusable = false

        // A disabled row gets half alpha and no listener; an enabled row gets full alpha and
        // action 0, which ends in openBookmarks.
        if (disableFirst) {
            (binding.firstView as ImageView).alpha = 0.5f
            binding.titleView.alpha = 0.5f
        } else {
            (binding.firstView as ImageView).clearColorFilter()
            binding.titleView.alpha = 1f
            (binding.thirdView as LinearLayout).setOnClickListener(PopupClickListener(this, 0))
        }

        // The same flag governs the second row; when enabled, its action 1 ends in
        // shareCurrentPage.
        if (disableFirst) {
            (binding.fourthView as ImageView).alpha = 0.5f
            binding.subtitleView.alpha = 0.5f
        } else {
            (binding.fourthView as ImageView).clearColorFilter()
            binding.subtitleView.alpha = 1f
            (binding.secondView as LinearLayout).setOnClickListener(PopupClickListener(this, 1))
        }

        // Action 2 falls to the dismiss-only branch of PopupClickListener.
        binding.asFrameLayout().setOnClickListener(PopupClickListener(this, 2))
        contentView = binding.asFrameLayout()
    }

    /**
     * Reached through action 1; with a null listener it only dismisses.
     */
    fun onCloseClicked() {
        listener?.shareCurrentPage()
        dismiss()
    }

    /**
     * Reached through action 0; it calls openBookmarks if a listener exists, then dismisses.
     */
    fun onConfirmClicked() {
        listener?.openBookmarks()
        dismiss()
    }

    companion object {
        const val DEFAULT_MODE = 0
    }
}
