/*
 * A button layout with a progress bar, a status icon and a label, driven by four state constants.
 * The initial state comes from an XML enum, where 0 to 3 map to idle, loading, success and failure
 * and any other value falls back to idle; setState changes it later. Each state sets the
 * visibility of the progress bar and icon, the label's selected flag and the button's activated
 * flag. State lists keyed on those flags therefore switch along with it.
 */
package free.proxy.browser.privatbrowser.sites.unblock.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import free.proxy.browser.privatbrowser.sites.unblock.R

class ProxyButton(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * The constants start at 1, so an XML index is not itself a state value; the when in init
         * converts it.
         */
        const val BUTTON_STATE_IDLE = 1
        const val BUTTON_STATE_LOADING = 2
        const val BUTTON_STATE_SUCCESS = 3
        const val BUTTON_STATE_FAILURE = 4
    }

    private var progressBar: View? = null
    private var statusIcon: ImageView? = null
    private var contentView: View? = null
    private var labelView: TextView? = null

    constructor(context: Context, attrs: AttributeSet?)
            : this(context, attrs, 0)

    init {
        inflate(context, R.layout.view_button_proxy, this)
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.oneAttrId
        )
        val stateIndex = attributes.getInt(0, 0)
        val initialState = when (stateIndex) {
            0 -> BUTTON_STATE_IDLE
            1 -> BUTTON_STATE_LOADING
            2 -> BUTTON_STATE_SUCCESS
            3 -> BUTTON_STATE_FAILURE
            else -> BUTTON_STATE_IDLE
        }
        attributes.recycle()
        progressBar = findViewById(free.proxy.browser.privatbrowser.sites.unblock.R.id.progress_bar)
        statusIcon = findViewById(R.id.icon_view)
        contentView = findViewById(R.id.proxy_button)
        labelView = findViewById(R.id.label_view)
        applyState(initialState)
    }

    private fun applyState(state: Int) {
        // An int outside the four constants matches no branch and leaves the views unchanged.
        when (state) {
            BUTTON_STATE_IDLE -> {
                progressBar?.setVisibility(GONE)
                statusIcon?.setVisibility(GONE)
                labelView?.setSelected(false)
                setActivated(false)
            }
            BUTTON_STATE_LOADING -> {
                progressBar?.setVisibility(VISIBLE)
                statusIcon?.setVisibility(GONE)
                labelView?.setSelected(false)
                setActivated(false)
            }
            // For example, XML index 2 maps to BUTTON_STATE_SUCCESS, which hides the progress bar,
            // shows the success icon and sets both flags. Failure differs only in the icon.
            BUTTON_STATE_SUCCESS -> {
                progressBar?.setVisibility(GONE)
                statusIcon?.setVisibility(VISIBLE)
                labelView?.setSelected(true)
                setActivated(true)
                statusIcon?.setImageResource(R.drawable.ic_proxy_connect_success)
            }
            BUTTON_STATE_FAILURE -> {
                progressBar?.setVisibility(GONE)
                statusIcon?.setVisibility(VISIBLE)
                labelView?.setSelected(true)
                setActivated(true)
                statusIcon?.setImageResource(R.drawable.ic_proxy_connect_fail)
            }
        }
    }

    fun setLabel(labelResId: Int) {
        labelView?.setText(labelResId)
    }

    fun setState(state: Int) {
        applyState(state)
    }
}
