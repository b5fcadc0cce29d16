/*
 * A section header holder that sets the title text and gives the header a 30 dp top margin, except
 * at adapter position 0, where the margin is zero so the list starts flush.
 */
package app.history.ui

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameOrLinearBinding
import app.telemetry.device.DeviceUtils

class TitleViewHolder(private val binding: FrameOrLinearBinding) :
    RecyclerView.ViewHolder(binding.frameRoot) {
    fun bindTitle(title: String) {
        val context =
            (binding.childView as TextView).context
        val params =
            (binding.childView as TextView).layoutParams as FrameLayout.LayoutParams
        // The position is read at bind time, so a header that later moves to or from position 0
        // keeps its old margin until it is rebound.
        if (this.bindingAdapterPosition == 0) {
            params.topMargin = 0
        } else {
            params.topMargin = DeviceUtils.dpToPx(30, context)
        }
        (binding.childView as TextView).layoutParams = params
        (binding.childView as TextView).text = title
    }
}
