/*
 * Holds one proxy server entry with its display data, and maps quality indexes to badge colours
 * and label resources.
 */
package app.proxy

import app.util.StringUtils

class ProxyConfig2(
    private val host: String,
    private val port: Int,
    private val flag: String,
    private val flagBg: String,
    private val flagName: String,
    private val status: Int
) {

    fun getFlag(): String {
        return flag
    }

    fun getFlagBg(): String {
        return flagBg
    }

    fun getFlagName(): String {
        return flagName
    }

    fun getStatus(): Int {
        return status
    }


    /**
     * Identity is the endpoint only: entries with the same host and port are equal even if flag,
     * name or status differ, so sets and maps keep only one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ProxyConfig2) {
            return false
        }
        return other.host == host && other.port == port
    }

    override fun hashCode(): Int {
        // Kept consistent with equals by using only host and port; e.g. host "a" (hashCode 97) and
        // port 1080 give 97 * 31 + 1080 = 4087.
        return (host.hashCode() * 31) + port
    }

    override fun toString(): String {
        val sb = StringBuilder("ProxyConfig(host=")
        sb.append(host)
        sb.append(", port=")
        sb.append(port)
        sb.append(", flag=")
        sb.append(flag)
        sb.append(", flagBg=")
        sb.append(flagBg)
        sb.append(", flagName=")
        sb.append(flagName)
        sb.append(", status=")
        return StringUtils.appendAndToString(sb, status, ')')
    }

    /**
     * The three arrays share one order, smooth, normal, poor, so a single index picks a matching
     * background, text colour and label; each call builds a new array.
     */
    companion object {
        /** Status badge colours by quality (smooth, normal, poor), as in the server list. */
        @JvmStatic
        fun statusColors(): IntArray = intArrayOf(
            android.graphics.Color.parseColor("#FFDEF9D9"),
            android.graphics.Color.parseColor("#FFFCF1DD"),
            android.graphics.Color.parseColor("#FFFDDFDF")
        )

        @JvmStatic
        fun statusTextColors(): IntArray = intArrayOf(
            android.graphics.Color.parseColor("#FF0DB20D"),
            android.graphics.Color.parseColor("#FFDE8F00"),
            android.graphics.Color.parseColor("#FFE73737")
        )

        @JvmStatic
        fun statusTexts(): IntArray = intArrayOf(
            free.proxy.browser.privatbrowser.sites.unblock.R.string.quality_smooth,
            free.proxy.browser.privatbrowser.sites.unblock.R.string.quality_normal,
            free.proxy.browser.privatbrowser.sites.unblock.R.string.quality_poor
        )
    }
}
