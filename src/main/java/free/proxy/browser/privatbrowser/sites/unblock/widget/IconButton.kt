/*
 * A text view that shows an optional drawable in front of its text. The drawable comes from a
 * resource in the styled attributes and is prepended to every text that is set, as a one-space
 * IconImageSpan built with iconPadding. The view is the drawable's callback, so verifyDrawable and
 * onVisibilityAggregated tie the drawable's redraws and visibility to this view.
 */
package free.proxy.browser.privatbrowser.sites.unblock.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import free.proxy.browser.privatbrowser.sites.unblock.R
import ui.IconImageSpan

class IconButton : AppCompatTextView {

    @Volatile
    private var isUpdatingText: Boolean = false
    private var iconPadding: Int = 0
    private var icon: Drawable? = null

    constructor(context: Context, attrs: AttributeSet?)
            : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.twoAttrIds,
            defStyleAttr,
            0
        )
        var resId = 0
        try {
            // Index 1 of twoAttrIds is the icon resource and index 0 is the padding in pixels; a
            // value of 0 means no icon and no padding.
            resId = attributes.getResourceId(1, 0)
            iconPadding = attributes.getDimensionPixelSize(0, 0)
        } finally {
            attributes.recycle()
        }
        if (resId != 0) {
            setIconImpl(AppCompatResources.getDrawable(context, resId))
            // Text from XML went through setText inside the superclass constructor while icon was
            // still null, so it is set again here to gain the span.
            setText(text.toString())
        }
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        val icon = icon
        icon?.setVisible(isVisible, false)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // 图标以前置 span 的形式插入，标志位防止递归
        if (isUpdatingText) {
            super.setText(text, type)
        } else {
            // The flag sends the nested setText below straight to TextView. For example, with an
            // icon, "Go" becomes " Go" with the span on the leading space. The caller's buffer
            // type is not passed on.
            isUpdatingText = true
            val icon = icon
            if (icon != null) {
                val builder = SpannableStringBuilder()
                    .append(
                        " ",
                        IconImageSpan(icon, iconPadding),
                        0
                    )
                    .append(text)
                setText(builder)
            } else {
                setText(text)
            }
        }
        isUpdatingText = false
    }

    protected override fun verifyDrawable(who: Drawable): Boolean {
        // The icon's invalidations reach this view only if it is accepted here.
        return who == icon || super.verifyDrawable(who)
    }

    private fun setIconImpl(iconDrawable: Drawable?) {
        val drawable = icon
        if (drawable != null) {
            drawable.callback = null
            unscheduleDrawable(drawable)
            if (isAttachedToWindow) {
                drawable.setVisible(false, false)
            }
        }

        var realDrawable = iconDrawable
        if (realDrawable != null) {
            // Bounds at the intrinsic size, such as 0,0,24,24 for a 24 px drawable, give the
            // drawable a size to draw at.
            realDrawable.setBounds(0, 0, realDrawable.intrinsicWidth, realDrawable.intrinsicHeight)
            realDrawable.callback = this
            realDrawable.setLayoutDirection(layoutDirection)
            val visible = isAttachedToWindow
                    && windowVisibility == VISIBLE
                    && isShown()
            realDrawable.setVisible(visible, true)
        } else {
            realDrawable = null
        }
        icon = realDrawable
    }
}
