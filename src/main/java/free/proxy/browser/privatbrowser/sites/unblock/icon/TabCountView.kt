/*
 * Custom view that draws a rounded outline with a centered, locale-formatted count. onDraw fills
 * the whole rounded rectangle, erases an inset rounded rectangle with CLEAR, then draws the text
 * over the hole with SRC_OVER. The text color, text size, corner radius and inset are read once
 * from styled attributes at construction.
 */
package free.proxy.browser.privatbrowser.sites.unblock.icon

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import free.proxy.browser.privatbrowser.sites.unblock.R
import utils.LocaleHelper
import java.text.NumberFormat

class TabCountView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val numberFormat = NumberFormat.getInstance(LocaleHelper.getLocale(context))
    private val clearMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    private val srcOverMode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
    private val paint = Paint().apply {
        typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }
    private val rect = RectF()

    private var cornerRadius = 0f
    private var inset = 0f

    init {
        // A software layer gives the view its own offscreen bitmap, so the CLEAR pass leaves
        // transparent pixels there instead of affecting what lies under the view.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.fourAttrIds, 0, 0)
        // Indices map as 0 to corner radius, 1 to inset, 2 to text color and 3 to text size, and
        // the defaults apply when an attribute is unset; getDimension returns pixels, so the 14f
        // default is 14 px.
        paint.color = a.getColor(2, Color.BLACK)
        paint.textSize = a.getDimension(3, 14f)
        cornerRadius = a.getDimension(0, 0f)
        inset = a.getDimension(1, 0f)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val count = 0
        val countString: String = numberFormat.format(count)


        // Draw the outer rectangle.
        paint.xfermode = srcOverMode
        // The indexed set on RectF is set(left, top, right, bottom), so the outer rectangle spans
        // the whole view.
        rect[0f, 0f, width.toFloat()] = height.toFloat()
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

        // Clear the inner rectangle.
        paint.xfermode = clearMode
        // Shrinks the rectangle by inset on every side; a 48x48 view with inset 4 gets 4..44,
        // leaving a 4-pixel ring of the filled shape.
        rect[inset, inset, width - inset] = height - inset
        canvas.drawRoundRect(rect, cornerRadius - 1, cornerRadius - 1, paint)

        // Draw the text.
        paint.xfermode = srcOverMode
        canvas.drawText(
            countString,
            width / 2f,
            (height / 2).toFloat() - ((paint.descent() + paint.ascent()) / 2),
            paint
        )

        super.onDraw(canvas)
    }
}
