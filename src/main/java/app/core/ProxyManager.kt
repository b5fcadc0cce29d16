/*
 * Coordinates proxy state. ProxySettings holds the chosen mode, host, port and display data, while
 * ProxyController2, built on the same AdCache, starts, stops and fetches the running proxy.
 * Callers read the settings as a ProxyConfig2 or as a mode/host/port triple, apply or reset them,
 * and can install a process-wide Authenticator that resolves credentials through AdapterHelper.
 * resetProxy clears the settings before it stops the controller.
 */
package app.core

import android.app.Activity
import android.util.Log
import app.ads.AdCache
import app.prefs.ProtoPreferences
import app.proxy.ProxyConfig2
import app.proxy.ProxyController2
import app.proxy.ProxyMode
import app.proxy.ProxySettings
import app.util.AdUtils
import com.zenralix.proxy.nano.ProxyProto
import java.net.Authenticator

class ProxyManager(private val repo: AdCache) {
    /**
     * The same instance is passed to proxyHelper, so both work with one controller.
     */
    private val authHelper: ProxyController2 = ProxyController2(repo)
    private val proxyHelper: ProxySettings = ProxySettings(authHelper)

    fun installAuthenticator() {
        // Replaces the JVM-wide default Authenticator, which then handles every authenticated
        // connection in the process.
        Authenticator.setDefault(repo.createAuthenticator())
    }

    val prefs: ProtoPreferences
        get() = proxyHelper.getPrefs()

    fun buildProxyConfig(): ProxyConfig2 {
        val host = proxyHelper.getProxyHost2()
        val port = proxyHelper.getProxyPort2()
        return ProxyConfig2(
            host,
            port,
            proxyHelper.getProxyFlag2(),
            proxyHelper.getProxyFlagBg2(),
            proxyHelper.getProxyFlagName2(),
            proxyHelper.getProxyStatus2()
        )
    }

    fun buildProxyInfo(): Triple<ProxyMode, String, Int> {
        val mode = proxyHelper.getProxyChoice2()
        val host = proxyHelper.getProxyHost2()
        val port = proxyHelper.getProxyPort2()
        return Triple(mode, host, port)
    }

    fun resetProxy() {
        proxyHelper.reset()
        authHelper.stopProxy()
    }

    fun applyService(service: ProxyProto.Service) {
        proxyHelper.applyService(service)
    }

    /** Starts the local proxy over this server's SOCKS upstream (the connect step). */
    fun startProxy(service: ProxyProto.Service) {
        authHelper.startProxy(service)
    }

    /**
     * In MANUAL mode, fetches the stored host and port as one "host:port" string (for example
     * "proxy.local:8080") and ignores any failure; other modes apart from NONE do nothing here. In
     * NONE mode, clears the proxy for the application through AdUtils and logs any error.
     */
    fun resetOrApply(activity: Activity) {
        if (proxyHelper.getProxyChoice2() != ProxyMode.NONE) {
            if (proxyHelper.getProxyChoice2() == ProxyMode.MANUAL) {
                val host = proxyHelper.getProxyHost2()
                val port = proxyHelper.getProxyPort2()
                try {
                    authHelper.fetchProxy("$host:$port")
                } catch (e: Exception) {}
            }
        } else {
            try {
                AdUtils.resetProxy(activity.applicationContext, activity.application.javaClass.name)
            } catch (e: Exception) {
                Log.e("ProxyUtils", "Unable to reset proxy", e)
            }
        }
    }

    companion object {
        /**
         * Declared as an extension on AdCache so that installAuthenticator can call it on repo.
         */
        fun AdCache.createAuthenticator(): Authenticator = ProxyAuthenticator(AdapterHelper(this))
    }
}
