package app.download

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DownloadingItemBinding

/**
 * A running-download row (item_downloading); binding is null when the layout isn't a binding layout.
 */
class DownloadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: DownloadingItemBinding? = DataBindingUtil.bind(view)
}
