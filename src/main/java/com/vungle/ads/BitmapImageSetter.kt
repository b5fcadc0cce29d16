/*
 * Wraps an optional ImageView as a bitmap callback that posts setImageBitmap to the UI thread.
 * When the view is null, each bitmap is dropped.
 */
package com.vungle.ads

import android.graphics.Bitmap
import android.widget.ImageView
import com.vungle.ads.internal.util.ThreadUtil

private class BitmapImageSetter(private val imageView: ImageView?) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        imageView?.let { view ->
            ThreadUtil.runOnUiThread {
                setImageBitmap(view, bitmap)
            }
        }
    }

    private companion object {
        fun setImageBitmap(imageView: ImageView, bitmap: Bitmap) {
            imageView.setImageBitmap(bitmap)
        }
    }
}
