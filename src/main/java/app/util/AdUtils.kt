package app.util

import android.content.Context

object AdUtils {
    /**
     * Drops the process proxy settings (no proxy chosen): the JVM proxy properties the local
     * proxy's fallback path sets for the web views.
     */
    @JvmStatic
    fun resetProxy(context: Context, appClassName: String) {
        System.clearProperty("proxyHost")
        System.clearProperty("proxyPort")
    }
}
