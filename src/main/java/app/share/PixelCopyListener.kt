/*
 * Forwards each PixelCopy completion to x9_2.a, passing the stored target and callback along with
 * the copy's result code.
 */
package app.share

import android.view.PixelCopy
import com.inmobi.media.x9_2
import kotlin.jvm.internal.e0_2

class PixelCopyListener(val target: e0_2, val callback: x9_2): PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(result: Int) {
        x9_2.a(target, callback, result)
    }
}
