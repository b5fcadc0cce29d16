/*
 * Stores settings through its setters, and RecyclerView reads them on every layout and draw pass.
 * getItemOffsets reserves the space around each item, and onDraw then paints the divider just
 * below each visible child inside that space. A setter changes nothing on screen until the next
 * layout or draw.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing and dividers for a vertical list: insets around each item, outer spacing at both ends,
 * a divider drawable of the given height between items (and after the last one when allowed).
 */
class ListDividerDecoration(private val recyclerView: RecyclerView) : RecyclerView.ItemDecoration() {
    private val itemInsets = Rect()
    private var divider: Drawable? = null
    private var dividerHeight = 0
    private var outerSpacing = 0
    private var allowDividerAfterLastItem = true

    fun setItemInsets(insets: Rect) = itemInsets.set(insets)
    fun setDivider(drawable: Drawable?) { divider = drawable }
    fun setDividerHeight(height: Int) { dividerHeight = height }
    fun setOuterSpacing(spacing: Int) { outerSpacing = spacing }
    fun setAllowDividerAfterLastItem(allow: Boolean) { allowDividerAfterLastItem = allow }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view that has no adapter position gets -1, so it receives no top spacing and counts as
        // last only when the list is empty.
        val position = parent.getChildAdapterPosition(view)
        val last = position == state.itemCount - 1
        outRect.set(itemInsets.left + outerSpacing, itemInsets.top, itemInsets.right + outerSpacing, itemInsets.bottom)
        // Example with insets of 8 on every side, outerSpacing 16, dividerHeight 2 and three
        // items. Item 0 gets a top of 24 and a bottom of 10, and item 1 gets a top of 8 and a
        // bottom of 10. Item 2 gets a bottom of 26, or 24 when the divider after the last item is
        // disallowed. A single item is both first and last, so it gets outer spacing at both ends.
        if (!last || allowDividerAfterLastItem) outRect.bottom += dividerHeight
        if (last) outRect.bottom += outerSpacing
        if (position == 0) outRect.top += outerSpacing
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider ?: return
        // With no drawable or a height of 0 or less, nothing is drawn, although getItemOffsets
        // still adds dividerHeight.
        if (dividerHeight <= 0) return
        // Only attached children are visited, so items that are off screen are skipped.
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val last = parent.getChildAdapterPosition(child) == state.itemCount - 1
            if (last && !allowDividerAfterLastItem) continue
            // The divider spans the child's width and starts at its bottom edge, so any
            // itemInsets.bottom gap lies below the divider.
            d.setBounds(child.left, child.bottom, child.right, child.bottom + dividerHeight)
            d.draw(c)
        }
    }
}
