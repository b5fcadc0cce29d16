/*
 * A NestedScrollView that registers a new LayoutListener on its first child's view tree observer
 * on every visibility change of itself or an ancestor. When it has no child, nothing is
 * registered.
 */
package free.proxy.browser.privatbrowser.sites.unblock.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView
import app.dialog.LayoutListener

/**
 * 隐私浏览界面滚动触发控制
 */
class IncognitoScrollView : NestedScrollView {

    constructor(context: Context, attrs: AttributeSet?)
            :this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        val view = getChildAt(0)
        if (view != null) {
            val obs = view.getViewTreeObserver()
            if (obs != null) {
                obs.addOnGlobalLayoutListener(LayoutListener(view, this, 1))
            }
        }
    }
}
