/*
 * Lists recall content entries with a single highlighted selection that is mirrored to the owning
 * activity. Selection changes in two places: a click selects the tapped row, and a new list
 * auto-selects its first entry. Both paths call showEntity before the rows are redrawn. Binding
 * paints the selected row with a fixed red and other rows with a resource background, then fills
 * in the text fields and the icon.
 */
package app.recall

import android.graphics.Color
import android.view.View
import androidx.databinding.ViewDataBinding
import app.adapter.ItemViewHolder
import app.adapter.RecyclerAdapterBase
import app.binding.DetailBinding
import coil.load
import com.google.gson.Gson
import free.proxy.browser.privatbrowser.sites.unblock.recall.BrowserRContentUtilActivity
import free.proxy.browser.privatbrowser.sites.unblock.recall.manager.entity.RecallContentEntity

class RecallContentAdapter(private val activity: BrowserRContentUtilActivity): RecyclerAdapterBase() {
    private val selectedColor: Int = Color.parseColor("#FFDD2727")
    /**
     * Matched with equals in indexOf and in bindItem.
     */
    var selectedEntity: RecallContentEntity? = null
        private set

    init {
        setOnItemClickListener { holder, view, position -> onItemClick(holder, view, position) }
    }

    fun onItemClick(holder: ItemViewHolder<*>, view: View, position: Int) {
        val list = getItems()
        // This is -1 when nothing was selected or the old entity is no longer in the list, so only
        // a real previous row is refreshed below.
        val positionOfOldSelectedEntity = list.indexOf(selectedEntity)

        val entity = getItems()[position] as RecallContentEntity
        selectedEntity = entity
        activity.showEntity(entity)

        // Both the old and the new row are redrawn so that the highlight moves from one to the
        // other.
        if (positionOfOldSelectedEntity >= 0) notifyItemChanged(positionOfOldSelectedEntity)
        notifyItemChanged(position)
    }

    override fun setItems(list: ArrayList<*>) {
        // Cleared first so that an empty list leaves no stale selection.
        selectedEntity = null
        if (list.isNotEmpty()) {
            val entity = list[0] as RecallContentEntity
            selectedEntity = entity
            activity.showEntity(entity)
        }
        // The selection is set before the base adapter stores the list, so the first bind already
        // highlights row 0.
        super.setItems(list)
    }

    override fun bindItem(binding: ViewDataBinding, data: Any) {
        val b = binding as DetailBinding
        val entity = data as RecallContentEntity
        if (entity == selectedEntity) {
            b.root.setBackgroundColor(selectedColor)
        } else {
            b.root.setBackgroundResource(2131100638)
        }
        b.tvContentId.setText(entity.contentId)
        b.tvTitle.setText(entity.title)
        b.tvContent.setText(entity.content)
        b.tvPositive.setText(entity.positive)
        b.tvNegative.setText(entity.negative)
        // A null mode prints as empty, and any other mode is printed as JSON.
        val detailInfo = "action = ${entity.action}, language = ${entity.language}, mode = ${entity.mode?.let { Gson().toJson(it) } ?: ""}, scene = ${entity.regexScene},"
        b.tvDetail.setText(detailInfo)
        // Both transforms return each line unchanged, so either template is simply joined with
        // newlines.
        b.tvNotificationTemplate.setText(entity.notificationTemplate.joinToString("\n", transform = StringIdentityFunction.SECOND))
        b.tvDialogTemplate.setText(entity.dialogTemplate.joinToString("\n", transform = StringIdentityFunction.FIRST))
        b.ivIcon.load(entity.iconUrl)
    }
}
