/*
 * Routes the callback by kind: 0 and 1 hand it to b0_2.a or b0_2.c, and any other kind invokes it
 * directly.
 */
package app.share

import com.inmobi.media.b0_2

class ShareTaskRunnable(val kind: Int, val callback: () -> Unit) : Runnable {
    override fun run() {
        when(kind) {
            0 -> b0_2.a(callback)
            1 -> b0_2.c(callback)
            else -> {
                this.callback.invoke()
            }
        }
    }
}
