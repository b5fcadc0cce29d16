/*
 * Makes a view draggable inside its parent. setupDraggable reads the view's margins, the current
 * axis mode and the animation flag, then installs a DraggableTouchListener whose long-press
 * detector shares one DragState with it. The listener gets copies of these settings when it is
 * built, so later changes take effect only at the next setupDraggable.
 */
package app.draggable

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.GestureDetectorCompat
import kotlin.jvm.internal.Ref

class DragController {
    private var view: View
    // 1: no sticky axis
    private var stickyAxis: Int = 1
    private var animated: Boolean = true

    constructor(view: View, stickyAxis: Int, animated: Boolean) {
        this.view = view
        // every setting change re-applies the touch listener
        this.stickyAxis = stickyAxis
        setupDraggable()
        this.animated = animated
        setupDraggable()
        setupDraggable()
        setupDraggable()
    }

    /**
     * Only stores the view, so nothing is draggable until setupDraggable runs, and then the
     * defaults of mode 1 with animation apply.
     */
    constructor(view: ImageView) {
        this.view = view
    }

    /**
     * Mode 2 makes the listener snap the view to the top or bottom edge on release.
     */
    fun lockAxis() {
        // 2: snap horizontally
        stickyAxis = 2
    }

    fun enableAnimation() {
        animated = true
    }

    /**
     * Each call replaces the view's touch listener with one that holds new offset boxes and a new
     * DragState. Margins that the layout params lack count as 0.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupDraggable() {
        val view = view
        val minX: Float
        val minY: Float
        run {
            val widgetDX: Ref.FloatRef
            val widgetDY: Ref.FloatRef
            val widgetInitialY: Ref.FloatRef
            val widgetInitialX: Ref.FloatRef
            widgetDX = Ref.FloatRef()
            widgetDY = Ref.FloatRef()
            widgetInitialX = Ref.FloatRef()
            widgetInitialY = Ref.FloatRef()
            val stickyAxis = stickyAxis
            val animated = animated
            minX =
                (((view.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0).toFloat())
            minY =
                (((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0).toFloat())
            val marginEnd =
                (((view.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0).toFloat())
            val marginBottom =
                (((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0).toFloat())
            val viewState = DragState()
            val gestureDetector =
                GestureDetectorCompat(view.context, LongPressListener(viewState, view))
            view.setOnTouchListener(
                DraggableTouchListener(
                    marginEnd,
                    marginBottom,
                    gestureDetector,
                    viewState,
                    widgetDX,
                    widgetDY,
                    widgetInitialX,
                    widgetInitialY,
                    minX,
                    minY,
                    stickyAxis,
                    animated,
                    view
                )
            )
        }
    }

    /**
     * The new controller is discarded, but its constructor reinstalls the touch listener on the
     * same view with the current settings.
     */
    fun reset() {
        DragController(view, stickyAxis, animated)
    }
}
