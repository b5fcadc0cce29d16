package ui

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * Image span for IconButton: draws [icon] at its intrinsic size, vertically centred on the text,
 * followed by [padding] pixels of space.
 */
class IconImageSpan(private val icon: Drawable, private val padding: Int) : ImageSpan(icon) {

    init {
        icon.setBounds(0, 0, icon.intrinsicWidth.coerceAtLeast(0), icon.intrinsicHeight.coerceAtLeast(0))
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return icon.bounds.right + padding
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        canvas.save()
        val transY = top + (bottom - top - icon.bounds.height()) / 2f
        canvas.translate(x, transY)
        icon.draw(canvas)
        canvas.restore()
    }
}
