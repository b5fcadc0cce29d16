/*
 * A plain view whose measured height is always the status bar height from
 * DeviceUtils.getStatusBarHeight, whatever height its parent allows.
 */
package free.proxy.browser.privatbrowser.sites.unblock.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.telemetry.device.DeviceUtils

class StatusBarView : View {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = DeviceUtils.getStatusBarHeight(context)
        setMeasuredDimension(widthMeasureSpec, d)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
}
