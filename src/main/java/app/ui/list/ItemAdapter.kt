/*
 * Shows each list element as a RecyclerView row whose text comes from the label function, and
 * reports row taps to one optional, replaceable listener.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ItemAdapter(private val items: ArrayList<Any>,
                  private val labelFunction: (Any) -> CharSequence
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read when a row is tapped, so a listener set after binding still gets clicks; null makes
     * taps do nothing.
     */
    private var clickListener: ((Any) -> Unit)? = null

    fun setClickListener(listener: ((Any) -> Unit)?) {
        clickListener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Throws on any other holder type; onCreateViewHolder only creates TitleViewHolder.
        viewHolder as TitleViewHolder
        val animeText = labelFunction(item)
        viewHolder.titleView.text = animeText

        viewHolder.itemView.setOnClickListener { clickListener?.invoke(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // Inflate the layout
        val contactView = inflater.inflate(2131558720, parent, false)

        return TitleViewHolder(contactView)
    }
}
