/*
 * Holds one row of the single-choice list together with its data binding, which is bound once when
 * the holder is created.
 */
package settings.dialog

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.CheckBoxTextBindingBase

/**
 * A row of the single-choice dialog (item_single_choice).
 */
class SingleChoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The binding is declared nullable, so callers have to check it before setting row data.
     */
    val binding: CheckBoxTextBindingBase? = DataBindingUtil.bind(view)
}
