/*
 * Binds SingleChoiceItem rows for a multi-type list. Each row shows its label and checkbox state
 * from the item. A checkbox tap and a row tap both pass the same item to onSelect, which decides
 * the new selection.
 */
package settings.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder

class SingleChoiceAdapter(
    private val onSelect: (SingleChoiceItem) -> Unit
) : ItemViewBinder<SingleChoiceItem, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(2131558529, parent, false)
        return SingleChoiceViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: SingleChoiceItem) {
        val vh = holder as SingleChoiceViewHolder
        // If the holder has no binding, only the row click listener is attached. Listeners are set
        // again on every bind, so a recycled row reports its current item.
        vh.binding?.apply {
            checkBox.isChecked = item.isSelected
            textView.text = item.text
            checkBox.setOnClickListener {
                onCheckboxClicked(item)
            }
        }

        holder.itemView.setOnClickListener {
            onItemClicked(item)
        }
    }

    fun onItemClicked(item: SingleChoiceItem) {
        onSelect.invoke(item)
    }

    fun onCheckboxClicked(item: SingleChoiceItem) {
        onSelect.invoke(item)
    }

}
