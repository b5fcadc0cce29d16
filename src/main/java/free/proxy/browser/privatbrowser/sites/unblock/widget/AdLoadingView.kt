/*
 * A frame that inflates its loading layout into itself and is clickable and focusable, so touches
 * on it are consumed instead of reaching the views beneath it.
 */
package free.proxy.browser.privatbrowser.sites.unblock.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import free.proxy.browser.privatbrowser.sites.unblock.R

class AdLoadingView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?)
            : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_ad_loading, this)
        isClickable = true
        isFocusable = true
    }
}
