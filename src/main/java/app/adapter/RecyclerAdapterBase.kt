/*
 * A RecyclerView adapter that inflates every row from one data-binding layout and hands each item
 * to the subclass's bindItem. Row clicks go to one optional listener. setItems replaces the whole
 * list and redraws all rows.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import free.proxy.browser.privatbrowser.sites.unblock.R

/**
 * A list adapter over data-binding rows (layout adapter_r_content unless told): keeps the items,
 * reports row clicks, and leaves the binding of one row to bindItem.
 */
abstract class RecyclerAdapterBase(private val layoutId: Int = R.layout.adapter_r_content) :
    RecyclerView.Adapter<ItemViewHolder<ViewDataBinding>>() {
    /**
     * The list is held, not copied. Edits the caller makes to it show only after a notify call.
     */
    private var items: ArrayList<*> = ArrayList<Any>()
    private var itemClickListener: ((ItemViewHolder<*>, android.view.View, Int) -> Unit)? = null

    fun getItems(): ArrayList<*> = items

    open fun setItems(list: ArrayList<*>) {
        items = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (ItemViewHolder<*>, android.view.View, Int) -> Unit) {
        itemClickListener = listener
    }

    abstract fun bindItem(binding: ViewDataBinding, data: Any)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<ViewDataBinding> {
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        // !! throws on a null element, so lists given to setItems must not contain nulls.
        bindItem(holder.binding, items[position]!!)
        holder.itemView.setOnClickListener { view ->
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) itemClickListener?.invoke(holder, view, pos)
        }
    }

    override fun getItemCount(): Int = items.size
}
