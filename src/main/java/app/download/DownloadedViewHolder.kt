package app.download

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DownloadedItemBinding

/**
 * A finished-download row (item_downloaded); binding is null when the layout isn't a binding layout.
 */
class DownloadedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: DownloadedItemBinding? = DataBindingUtil.bind(view)
}
