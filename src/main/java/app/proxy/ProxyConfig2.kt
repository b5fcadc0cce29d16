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
     * Only host and port count. Configs differing just in flag, name or status are equal and
     * collide in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ProxyConfig2) {
            return false
        }
        return other.host == host && other.port == port
    }

    override fun hashCode(): Int {
        // Consistent with equals, e.g. host "a" (hash 97) and port 80 give 97*31+80 = 3087.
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
}
