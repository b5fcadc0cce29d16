/*
 * Shows a titled single-choice list, optionally with a text field, and reports the chosen index
 * and the field's text. createContent builds the binding and attaches confirm, and onShown then
 * fills the list, restores the selection from the items' flags and sets up the field. Tapping a
 * row moves the selection and enables the field only when the chosen text matches originalItem.
 * ambiguousSelectionWatcher reads selectedItem, originalItem and binding to gate confirm, and the
 * items' isSelected flags are changed in place.
 */
package settings.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.MultiLayoutBinding
import app.dialog.BaseDialog
import free.proxy.browser.privatbrowser.sites.unblock.R
import free.proxy.browser.privatbrowser.sites.unblock.settings.activity.SettingsGroupActivity
import me.drakeet.multitype.MultiTypeAdapter

class SingleChoiceInputDialog(
    activity: SettingsGroupActivity,
    private val title: String,
    private var text: String? = null,
    initialChoice: SingleChoiceItem? = null,
    private val items: List<SingleChoiceItem>,
    private val onResult: ((Int, String) -> Unit)?
) : BaseDialog(activity) {

    /**
     * This defaults to 0, so confirming with no item flagged as selected reports index 0.
     */
    private var selectedIndex = 0
    var selectedItem: SingleChoiceItem? = null
        private set
    /**
     * Null hides the text field. Otherwise it is compared with the selection by text, not by
     * identity.
     */
    var originalItem: SingleChoiceItem? = initialChoice
        private set
    private val adapter: MultiTypeAdapter = MultiTypeAdapter()
    /**
     * The public getter lets the watcher reach the views, and reading it before createContent
     * throws.
     */
    lateinit var binding: MultiLayoutBinding
        private set

    override fun onShown() {
        (binding.secondView as TextView).text = title
        // Items are compared with data-class equality on text and isSelected, so an item equal to
        // the clicked one also becomes selected, and selectedIndex ends at the last match.
        adapter.register<SingleChoiceItem>(SingleChoiceItem::class.java, SingleChoiceAdapter {
            for ((i, item) in items.withIndex()) {
                item.isSelected = item == it
                if (item.isSelected) {
                    selectedIndex = i
                }
            }
            selectedItem = it
            // Reassigning the items and refreshing the whole list redraws every row, so the
            // previous checkmark clears.
            adapter.items = items
            adapter.notifyDataSetChanged()
            // For example, with original text "Custom", choosing "Default" disables and dims the
            // field and resets it to the stored text, which drops unconfirmed edits. That setText
            // also fires the watcher.
            if (originalItem != null) {
                if (it.text == originalItem!!.text) {
                    binding.firstView.setEnabled(true)
                    binding.firstView.setAlpha(1.0f)
                } else {
                    binding.firstView.setEnabled(false)
                    binding.firstView.setAlpha(0.3f)
                    (binding.firstView as EditText).setText(text ?: "")
                }
            }
        })
        (binding.fourthView as RecyclerView).layoutManager = LinearLayoutManager(mContext)
        (binding.fourthView as RecyclerView).adapter = adapter
        (binding.firstView as EditText).setText(text ?: "")
        adapter.items = items
        // If several items are flagged, the last one wins. If none are, selectedItem stays null
        // and selectedIndex keeps its value.
        for ((i, item) in items.withIndex()) {
            if (item.isSelected) {
                selectedIndex = i
                selectedItem = item
            }
        }
        if (originalItem == null) {
            binding.firstView.visibility = View.GONE
        } else {
            binding.firstView.visibility = View.VISIBLE

            // With nothing preselected, the field keeps its enabled state and alpha unchanged.
            selectedItem?.let {
                if (it.text == originalItem!!.text) {
                    binding.firstView.setEnabled(true)
                    binding.firstView.setAlpha(1.0f)
                } else {
                    binding.firstView.setEnabled(false)
                    binding.firstView.setAlpha(0.3f)
                    (binding.firstView as EditText).setText(text ?: "")
                }
            }
        }
        adapter.notifyDataSetChanged()
        // Tapping titleView dismisses without calling onResult. The watcher is attached after
        // this, last, so the setText calls above do not trigger it.
        binding.titleView.setOnClickListener { this@SingleChoiceInputDialog.dismiss() }
        (binding.firstView as EditText).addTextChangedListener(
            ambiguousSelectionWatcher(this)
        )
    }

    override fun createContent(container: FrameLayout?): View {
        // This follows the same nested lookup pattern as ConfirmDialog: viewId ends on the first
        // missing view and names it in the exception.
        val root = LayoutInflater.from(container!!.context).inflate(2131558498, null, false)
        // id of the view looked up last, reported if it is missing
        var viewId = 2131362149
        val index = ViewBindings.findChildViewById<EditText?>(root, 2131362149)
        if (index != null) {
            viewId = 2131362304
            val linearLayout = ViewBindings.findChildViewById<LinearLayout?>(root, 2131362304)
            if (linearLayout != null) {
                viewId = R.id.recycler_view
                val recyclerView = ViewBindings.findChildViewById<RecyclerView?>(root, R.id.recycler_view)
                if (recyclerView != null) {
                    viewId = 2131362872
                    val cancelView = ViewBindings.findChildViewById<TextView?>(root, 2131362872)
                    if (cancelView != null) {
                        viewId = 2131362912
                        val confirmView = ViewBindings.findChildViewById<TextView?>(root, 2131362912)
                        if (confirmView != null) {
                            viewId = 2131362928
                            val titleText = ViewBindings.findChildViewById<TextView?>(root, 2131362928)
                            if (titleText != null) {
                                binding = MultiLayoutBinding(root as ConstraintLayout, index, linearLayout, recyclerView, cancelView, confirmView, titleText)
                                blockBackKey()
                                // Only this view confirms the dialog.
                                binding.subtitleView.setOnClickListener { this.confirm() }
                                return binding.asConstraintLayout()
                            }
                        }
                    }
                }
            }
        }
        val missingId = root.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    private fun confirm() {
        // The field text is read even when the field is hidden or disabled. It is stored back into
        // text, so a later selection change restores it.
        text = (binding.firstView as EditText).text.toString()
        // text was just assigned a non-null string, so the assertion holds, and onResult runs
        // before dismiss.
        onResult?.invoke(selectedIndex, text!!)
        dismiss()
    }
}
