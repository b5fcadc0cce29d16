package app.sync2

import android.content.Context
import xb.c0_2
import xb.l0_2
import xb.z0_2

object ProviderCleanup {

    /** Acquires and closes the sync content provider client in the background. */
    @JvmStatic
    fun launchProviderRelease(context: Context) {
        // A failure to acquire the client becomes null, so close runs only on an acquired client.
        c0_2.F(z0_2.a, l0_2.b(), 0, {
            try {
                context.contentResolver.acquireUnstableContentProviderClient("free.proxy.browser.privatbrowser.sites.unblock.sync.incognito")
            } catch (ex: Throwable) {
                null
            }?.close()
        }, 2)
    }
}
