package app.draggable

/** The gesture state of a draggable view. */
class DragState {
    var isDragging: Boolean = false
    var isLongPressed: Boolean = false
}
