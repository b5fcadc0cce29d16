/*
 * Adapts a list of PopupMenuItem into RecyclerView rows, each with an icon, a label and a
 * separator. Row clicks go through AdapterClickListener back to onItemClicked, which hands the
 * item to the optional callback. Label and separator colours come from theme attributes, and the
 * separator is hidden on the last row.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.TypedRootBinding
import app.browser.ui.AdapterClickListener
import popup.PopupMenuItem
import app.util.ViewUtils
import free.proxy.browser.privatbrowser.sites.unblock.R

class MenuAdapter(
    private val dataList: List<PopupMenuItem>,
    private val onItemClick: ((Any?) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * position must index dataList; a null callback makes this a no-op.
     */
    fun onItemClicked(position: Int) {
        onItemClick?.invoke(dataList[position])
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated against the parent without attaching, so the RecyclerView's layout params apply
        // to the row.
        val view = inflater.inflate(2131558691, parent, false)

        val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.item_icon)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_icon))
        val separator = ViewBindings.findChildViewById<View>(view, R.id.separator)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.separator))

        // The row root is passed twice to TypedRootBinding, so one of its fields is the root
        // LinearLayout itself.
        val container = view as LinearLayout

        val labelView = ViewBindings.findChildViewById<TextView>(view, R.id.item_label)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.item_label))

        return MenuViewHolder(
            TypedRootBinding(
                container,
                iconView,
                separator,
                container,
                labelView
            )
        )
    }

    /**
     * The position is captured in the row's click listener at bind time.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as MenuViewHolder
        val item = dataList[position]

        (vh.binding.contentView as ImageView).setImageResource(item.iconRes)
        (vh.binding.labelView as TextView).setText(item.title)

        (vh.binding.secondaryView as LinearLayout).setOnClickListener(
            AdapterClickListener(this, position, 1)
        )

        val ctx = vh.binding.asLinearLayout().context
        ViewUtils.setTextColorAttr(vh.binding.labelView as TextView, ctx, 2130969418)
        // The separator colour comes from a theme attribute, like the label colour above.
        ViewUtils.setViewColorAttr(ctx, vh.binding.extraView, 2130969417)

        // With 5 items, position 4 is at least 4 and hides the separator, while positions 0 to 3
        // show it.
        if (vh.bindingAdapterPosition >= itemCount - 1) {
            ViewUtils.hide(vh.binding.extraView)
        } else {
            ViewUtils.show(vh.binding.extraView)
        }
    }
}
