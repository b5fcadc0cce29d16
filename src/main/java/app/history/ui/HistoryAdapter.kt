/*
 * A RecyclerView adapter over a mixed list in which String items become section titles and
 * HistoryEntry items become rows. View type 6 marks a title; every other item uses the default
 * type and an ItemViewHolder. The inflater is built lazily from the constructor's context through
 * ComponentProvider, so no LayoutInflater is obtained until the first holder is created. Rows keep
 * a reference to this adapter and read its click callbacks and image loader at bind and click
 * time.
 */
package app.history.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.FrameOrLinearBinding
import app.binding.TypedRootBinding
import app.history.HistoryEntry
import app.image.ImageLoader

class HistoryAdapter(
    cxt: Context,
    val imageLoader: ImageLoader,
    val itemClickListener: ((HistoryEntry) -> Unit)?,
    val itemLongClickListener: ((HistoryEntry) -> Unit)? = null,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * ComponentProvider kind 1 yields LayoutInflater.from(cxt); the value is cast back to
     * LayoutInflater on each use.
     */
    private val inflater: Lazy<Any>
 	/**
 	 * Holds Strings and HistoryEntry objects; items of any other type are counted but get no
 	 * content when bound.
 	 */
 	private val items = ArrayList<Any>()

    init {
        inflater = lazy(ComponentProvider(cxt, 1))
    }

    /**
     * Replaces the whole list and redraws every row; the elements are copied into items, so later
     * changes to dataList are not seen.
     */
    fun setItems(dataList: List<Any>) {
        items.clear()
        items.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int) =
        if (items[position] is String) {
            6
        } else {
            // The base implementation returns 0, so any non-String item, including a HistoryEntry,
            // gets view type 0.
            super.getItemViewType(position)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // A mismatched item and holder pair binds nothing, and the holder keeps whatever it showed
        // before.
        if (holder is TitleViewHolder && item is String) {
            holder.bindTitle(item)
        } else {
            val itemHolder = holder as? ItemViewHolder
            if (itemHolder == null) {
                return
            }

            if (item is HistoryEntry) {
                itemHolder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            6 -> {
                // Inflated without a parent, so the root gets no layout params from the
                // RecyclerView at this point.
                val view = (inflater.value as LayoutInflater).inflate(2131558523, null, false)
                val title = ViewBindings.findChildViewById<TextView>(view, 2131362928)
                if (title == null) {
                    val resourceName = view.resources.getResourceName(2131362928)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                return TitleViewHolder(FrameOrLinearBinding(2, title, view as FrameLayout))
            }

            else -> {
                val view = (inflater.value as LayoutInflater).inflate(2131558524, null, false)
                // every required child must be present, otherwise the id of the first missing one is reported
                var missingId = 2131362120
                val divider = ViewBindings.findChildViewById<View>(view, 2131362120)
                if (divider != null) {
                    missingId = 2131362258
                    val icon = ViewBindings.findChildViewById<ImageView>(view, 2131362258)
                    if (icon != null) {
                        missingId = 2131362876
                        val urlText = ViewBindings.findChildViewById<TextView>(view, 2131362876)
                        if (urlText != null) {
                            missingId = 2131362928
                            val titleText = ViewBindings.findChildViewById<TextView>(view, 2131362928)
                            if (titleText != null) {
                                return ItemViewHolder(
                                    this,
                                    TypedRootBinding(view as ConstraintLayout, divider, icon, urlText, titleText),
                                )
                            }
                        }
                    }
                }
                // Example: with the divider and icon present but the URL text missing, missingId
                // is 2131362876 here.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
