/*
 * Full-screen, transparent popup that lists PopupMenuItem entries in a RecyclerView driven by
 * MenuAdapter. Item clicks are forwarded to DialogLambda with action 2, and taps on the root
 * backdrop go to CloseClickListener with code 8. When disableFirst is false, the menu panel is
 * moved to the top-end corner with an end margin from a dimension resource. getOnItemClick returns
 * the constructor's callback to code outside the class.
 */
package app.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.prefs.PrefsProvider
import app.binding.ContainerBinding
import popup.PopupMenuItem
import app.util.ViewUtils
import free.proxy.browser.privatbrowser.sites.unblock.R

class MenuPopup(
    private val items: ArrayList<PopupMenuItem>,
    private val mContext: Context,
    private val disableFirst: Boolean,
    private val onItemClick: (Any?) -> Unit
) : PopupWindow(mContext) {

    private val binding: ContainerBinding

    init {
        val inflater = LayoutInflater.from(mContext)
        // Inflated without a parent; the root must be a FrameLayout for the cast below.
        val root = inflater.inflate(2131558505, null, false)

        val container = ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_menu_main)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ll_menu_main))
        val list = ViewBindings.findChildViewById<RecyclerView>(root, R.id.mains_rcv)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.mains_rcv))

        binding = ContainerBinding(root as FrameLayout, container, list, 0)

        // Logged in the constructor, so the event fires on every construction whether or not the
        // popup is later shown.
        PrefsProvider.logEvent("event_menu_bar_page_show")

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
        isFocusable = false

        // The clicked item is passed on as an untyped value.
        val adapter = MenuAdapter(items) { DialogLambda(this, 2)(it) }

        (binding.secondView as RecyclerView).layoutManager = LinearLayoutManager(mContext)
        (binding.secondView as RecyclerView).adapter = adapter

        val outerContainer = binding.asFrameLayout()
        outerContainer.setOnClickListener(
            ui.CloseClickListener(this, 8)
        )

        val ctx = binding.asFrameLayout().context
        // The panel background comes from a theme attribute.
        ViewUtils.setBackgroundAttr(ctx, binding.firstView as LinearLayout, 2130969416)

        // When disableFirst is true, the panel keeps the layout params from the XML.
        if (!disableFirst) {
            val res = binding.asFrameLayout().resources
            val params = (binding.firstView as LinearLayout).layoutParams as FrameLayout.LayoutParams
            params.marginStart = 0
            params.marginEnd = res.getDimension(2131165397).toInt()
            // Reassigning layoutParams afterwards is what makes the changed margins and gravity
            // take effect.
            params.gravity = Gravity.TOP or Gravity.END
            (binding.firstView as LinearLayout).layoutParams = params
        }

        contentView = binding.asFrameLayout()
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        @JvmStatic
        fun getOnItemClick(popup: MenuPopup): (Any?) -> Unit {
            return popup.onItemClick
        }
    }
}
