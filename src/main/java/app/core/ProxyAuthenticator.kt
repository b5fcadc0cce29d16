package app.core

import java.net.Authenticator
import java.net.PasswordAuthentication

/**
 * The process-wide Authenticator for the chosen SOCKS server: the credentials of the known proxy
 * service at the requesting host:port, else none.
 */
class ProxyAuthenticator(private val helper: AdapterHelper) : Authenticator() {
    override fun getPasswordAuthentication(): PasswordAuthentication? {
        val service = helper.findService("$requestingHost:$requestingPort") ?: return null
        val auth = service.auth ?: return null
        return PasswordAuthentication(auth.username, (auth.password ?: "").toCharArray())
    }
}
