/*
 * A title bar that inflates its layout into itself and exposes a back button and a title text.
 * Callers set the title and a back listener. The listener is wrapped so it always receives the
 * back button as the clicked view.
 */
package free.proxy.browser.privatbrowser.sites.unblock.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import free.proxy.browser.privatbrowser.sites.unblock.R

/**
 * 展示页面的标题
 */
class CommonTitleLayout(context: Context, attrs: AttributeSet?)
    : RelativeLayout(context, attrs) {

    companion object {
        fun  dispatchBackClick (listener: View.OnClickListener, view: CommonTitleLayout)
                = listener.onClick(view.backButton)
    }

    private val backButton: ImageView
    private val titleText: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_title_custom, this, true)
        backButton = findViewById(free.proxy.browser.privatbrowser.sites.unblock.R.id.back_button)
        titleText = findViewById(R.id.title_text)
    }

    fun setBackClickListener(listener: View.OnClickListener) {
        val action = View.OnClickListener { dispatchBackClick(listener, this) }
        backButton.setOnClickListener(action)
    }

    fun setDefaultTitle() {
        titleText.setText(R.string.title_default)
    }

    fun setTitle(title: String?) {
        // A null title leaves the text view empty.
        titleText.setText(title)
    }
}
