/*
 * Drags a view with the finger, keeping it inside its parent less its margins, and on release
 * snaps it to the nearer edge on the axes that stickyAxis selects. The FloatRef boxes carry the
 * finger offset and the start position from the down event to later events. DragState is shared
 * with the long-press listener behind gestureDetector. A release that follows no long press and no
 * move of more than 16 pixels on either axis counts as a tap.
 */
package app.draggable

import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import kotlin.jvm.internal.Ref
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min

class DraggableTouchListener(
    val marginEnd: Float,
    val marginBottom: Float,
    val gestureDetector: GestureDetectorCompat,
    val viewState: DragState,
    val widgetDX: Ref.FloatRef,
    val widgetDY: Ref.FloatRef,
    val widgetInitialX: Ref.FloatRef,
    val widgetInitialY: Ref.FloatRef,
    val minX: Float,
    val minY: Float,
    val stickyAxis: Int,
    val animated: Boolean,
    val view: View) : View.OnTouchListener {

    /**
     * Bounds are recomputed from the current sizes on every event, and view.parent must be a View
     * or the cast throws. For example, parent height 1000, view height 200 and marginBottom 16
     * give maxY 784 and midY 500.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val parentView = (view.parent as View)
        val maxY = parentView.height - view.height - marginBottom
        val midY = parentView.height / 2
        val maxX = parentView.width - view.width - marginEnd
        val midX = parentView.width / 2
        // The detector sees every event, including those this method then returns as unconsumed.
        gestureDetector.onTouchEvent(event)
        // Any other action, cancel among them, returns false and changes neither the position nor
        // the flags.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                viewState.isLongPressed = false
                viewState.isDragging = false
                // The offset keeps the grip point: view.x 100 and rawX 150 give -50, so a later
                // rawX of 300 puts the view at 250.
                widgetDX.element = view.x - event.rawX
                widgetDY.element = view.y - event.rawY

                widgetInitialX.element = view.x
                widgetInitialY.element = view.y
            }
            MotionEvent.ACTION_MOVE -> {
                val desiredX = event.rawX + widgetDX.element
                // If the parent is so small that maxX is below minX, this yields maxX.
                val x = min(maxX, max(minX, desiredX))
                // The test compares against the position before this move, not the start, so only
                // a single jump of more than 16 pixels sets dragging.
                if ((view.x - x).absoluteValue > 16)
                    viewState.isDragging = true

                view.x = x
                val desiredY = event.rawY + widgetDY.element
                val y = min(maxY, max(minY, desiredY))
                if ((view.y - y).absoluteValue > 16)
                    viewState.isDragging = true

                view.y = y
            }
            MotionEvent.ACTION_UP -> {
                viewState.isDragging = false
                // This is computed before snapping, because a snap without animation moves the
                // view at once and would always count as a change.
                val changed = viewState.isLongPressed || (view.x - widgetInitialX.element).absoluteValue > 16 || (view.y - widgetInitialY.element).absoluteValue > 16
                // Any other mode leaves the view where it was dropped.
                when (stickyAxis) {
                    // snap to the nearer horizontal side
                    1 -> {
                        // Compares the finger's raw screen x with half the parent's width.
                        if (event.rawX >= midX) {
                            if (animated)
                                view.animate().x(maxX).setDuration(250).setUpdateListener(
                                    SnapAnimationListener(view, 0)
                                ).setListener(SnapEndListener()).start() else view.x = maxX
                        } else {
                            if (animated)
                                view.animate().x(minX).setDuration(250).setUpdateListener(
                                    SnapAnimationListener(view, 1)
                                ).start() else view.x = minX
                        }
                    }
                    // snap to the nearer vertical side
                    2 -> {
                        if (event.rawY >= midY) {
                            if (animated)
                                view.animate().y(maxY).setDuration(250).setUpdateListener(
                                    SnapAnimationListener(view, 2)
                                ).start() else view.y = maxY
                        } else {
                            if (animated)
                                view.animate().y(minY).setDuration(250).setUpdateListener(
                                    SnapAnimationListener(view, 3)
                                ).start() else view.y = minY
                        }
                    }
                    // snap on both axes
                    3 -> {
                        if (event.rawX >= midX) {
                            if (animated)
                                view.animate().x(maxX).setDuration(250).setUpdateListener(
                                    SnapAnimationListener(view, 4)
                                ).start() else view.x = maxX
                        } else {
                            if (animated)
                                view.animate().x(minX).setDuration(250).setUpdateListener(
                                    SnapAnimationListener(view, 5)
                                ).start() else view.x = minX
                        }

                        if (event.rawY >= midY) {
                            if (animated)
                                view.animate().y(maxY).setDuration(250).setUpdateListener(
                                    SnapAnimationListener(view, 6)
                                ).start() else view.y = maxY
                        } else {
                            if (animated)
                                view.animate().y(minY).setDuration(250).setUpdateListener(
                                    SnapAnimationListener(view, 7)
                                ).start() else view.y = minY
                        }
                    }
                }
                // Clicks the view given to the constructor; the snap above runs for taps too.
                if (!changed) this.view.performClick()
            }
            else -> return false
        }
        return true
    }
}
