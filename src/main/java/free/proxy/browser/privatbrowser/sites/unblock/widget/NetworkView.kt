/*
 * A full-size container, GONE at first, that shows one of two child layouts: an image layout or a
 * layout with a button and texts. Each layout is inflated and added only the first time it is
 * shown. Each show call hides whichever layouts exist before revealing its own. The click listener
 * is stored, so the button gets it whether it is set before or after that layout is inflated.
 */
package free.proxy.browser.privatbrowser.sites.unblock.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.ButtonTextsBinding
import app.binding.SingleImageBinding

class NetworkView(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        fun  getClickListener (view: NetworkView)
                = view.clickListener
    }

    private var clickListener: View.OnClickListener? = null

    private val primaryLayout = lazy {
        val binding = SingleImageBinding.inflate(LayoutInflater.from(context))
        // LayoutParams(-1, -1) is MATCH_PARENT for both width and height.
        addView(binding.rootLayout, LayoutParams(-1, -1))
        binding
    }

    private val secondaryLayout = lazy {
        val binding = ButtonTextsBinding.inflate(LayoutInflater.from(context))
        addView(binding.rootLayout, LayoutParams(-1, -1))
        clickListener?.let {
            getClickListener(this)?.let { listener -> binding.button.setOnClickListener(listener) }
        }
        binding
    }

    constructor(context: Context, attrs: AttributeSet?)
            : this(context, attrs, 0)

    init {
        visibility = GONE
    }

    private fun hideAllLayouts() {
        // The isInitialized checks keep hiding from inflating a layout that was never shown.
        if (primaryLayout.isInitialized()) {
            primaryLayout.value.rootLayout.visibility = GONE
        }
        if (secondaryLayout.isInitialized()) {
            secondaryLayout.value.rootLayout.visibility = GONE
        }
    }

    fun setClickListener(listener: View.OnClickListener) {
        clickListener = listener
        if (secondaryLayout.isInitialized()) {
            secondaryLayout.value.button.setOnClickListener(listener)
        }
    }

    fun showPrimaryLayout() {
        hideAllLayouts()
        visibility = VISIBLE
        primaryLayout.value.rootLayout.visibility = VISIBLE
    }

    fun showSecondaryLayout() {
        hideAllLayouts()
        visibility = VISIBLE
        secondaryLayout.value.rootLayout.visibility = VISIBLE
    }
}
