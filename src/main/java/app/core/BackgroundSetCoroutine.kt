/*
 * Sets a loaded drawable as a container's background and keeps the current background when the
 * drawable is null.
 */
package app.core

import android.graphics.drawable.Drawable
import android.view.ViewGroup

internal class BackgroundSetCoroutine(
    private val drawable: Drawable?,
    private val container: ViewGroup
) {
    fun run() {
        drawable?.let {
            container.background = it
        }
    }
}
