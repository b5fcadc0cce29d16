/*
 * Sets the shared long-press flag when the detector fires, unless the gesture is already dragging.
 */
package app.draggable

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

internal class LongPressListener(val viewState: DragState, val view: View) : GestureDetector.SimpleOnGestureListener() {
    override fun onLongPress(e: MotionEvent) {
        if (viewState.isDragging) return

        viewState.isLongPressed = true
    }
}
