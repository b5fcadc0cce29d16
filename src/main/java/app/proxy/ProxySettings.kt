/*
 * Persists the chosen proxy in the "proxy_config" preferences. applyService saves a fetched
 * service in manual mode, reset blanks it, and the getters read values back through preference
 * delegates. Each getter passes the KProperty at a fixed index of PROPERTIES to its delegate, so
 * that array's order must match the getters.
 */
package app.proxy

import app.delegate.EnumPreference
import app.delegate.PreferenceDelegates
import app.prefs.PreferenceEditor
import app.prefs.PrefsProvider
import app.prefs.ProtoPreferences
import com.zenralix.proxy.nano.ProxyProto.Service
import kotlin.reflect.KProperty

class ProxySettings(proxyController: ProxyController2) {

    companion object {
        /**
         * Index order used by the getters: 0 choice, 1 host, 2 port, 3 flag, 4 flag background, 5
         * flag name, 6 status.
         */
        private val PROPERTIES: Array<KProperty<*>> = arrayOf(
            ProxySettings::proxyChoice,
            ProxySettings::proxyHost,
            ProxySettings::proxyPort,
            ProxySettings::proxyFlag,
            ProxySettings::proxyFlagBg,
            ProxySettings::proxyFlagName,
            ProxySettings::proxyStatus
        )

    }

    private val prefs = PrefsProvider.getInstance(app.telemetry.device.DeviceUtils.getAppContext())
        .getPreferences("proxy_config")

    private val proxyChoice = EnumPreference("proxyChoice", ProxyMode.NONE, ProxyMode::class.java, prefs)
    /**
     * Argument order differs between helpers: stringPref takes key, prefs, default, while intPref
     * takes default, prefs, key.
     */
    private val proxyHost = PreferenceDelegates.stringPref("useProxyHost", prefs, "localhost")
    private val proxyPort = PreferenceDelegates.intPref(8118, prefs, "useProxyPort")
    private val proxyFlag = PreferenceDelegates.stringPref("useProxyFlag", prefs, "")
    private val proxyFlagBg = PreferenceDelegates.stringPref("useProxyFlagBg", prefs, "")
    private val proxyFlagName = PreferenceDelegates.stringPref("useProxyName", prefs, "")
    private val proxyStatus = PreferenceDelegates.intPref(0, prefs, "useProxyStatus")

    fun getProxyChoice2(): ProxyMode {
        val kProperty = PROPERTIES[0]
        return this.proxyChoice.getValue(this, kProperty) as ProxyMode
    }

    fun getProxyFlag2(): String {
        val kProperty4 = PROPERTIES[3]
        return this.proxyFlag.getValue(this, kProperty4) as kotlin.String
    }

    fun getProxyFlagBg2(): String {
        val kProperty5 = PROPERTIES[4]
        return this.proxyFlagBg.getValue(this, kProperty5) as kotlin.String
    }

    fun getProxyFlagName2(): String {
        val kProperty6 = PROPERTIES[5]
        return this.proxyFlagName.getValue(this, kProperty6) as kotlin.String
    }

    fun getProxyHost2(): String {
        val kProperty2 = PROPERTIES[1]
        return this.proxyHost.getValue(this, kProperty2) as kotlin.String
    }

    fun getProxyPort2(): Int {
        val kProperty3 = PROPERTIES[2]
        return (this.proxyPort.getValue(this, kProperty3) as Number).toInt()
    }

    fun getProxyStatus2(): Int {
        val kProperty7 = PROPERTIES[6]
        return (this.proxyStatus.getValue(this, kProperty7) as Number).toInt()
    }

    fun getPrefs(): ProtoPreferences {
        return prefs
    }

    /**
     * Queues explicit blank and zero values under all seven keys and commits them in one apply, so
     * the keys then hold these values rather than the delegate defaults "localhost" and 8118; note
     * queueInt takes value then key, queueString key then value.
     */
    fun reset() {
        val editor = PreferenceEditor(prefs)
        editor.queueInt(ProxyMode.NONE.getValue(), "proxyChoice")
        editor.queueString("useProxyHost", "")
        editor.queueInt(0, "useProxyPort")
        editor.queueString("useProxyFlag", "")
        editor.queueString("useProxyFlagBg", "")
        editor.queueString("useProxyName", "")
        editor.queueInt(0, "useProxyStatus")
        editor.apply()
    }

    fun applyService(service: Service) {
        val port = service.port
        // r starts at the last index; left and r then close in on the first and last characters
        // above ' ', e.g. "  8080 " ends with left 2 and r 5 and yields "8080".
        var r = port.length - 1

        // Trim leading and trailing characters <= ' ' from the port text
        var left = 0
        var hasNonSpace = false
        while (left <= r) {
            val ch = port[if (!hasNonSpace) left else r]
            val isSpace = ch <= ' '
            if (!hasNonSpace) {
                if (!isSpace) hasNonSpace = true else left++
            } else {
                if (!isSpace) break
                r--
            }
        }
        val portString = port.subSequence(left, r + 1).toString()

        // Empty or blank port text leaves an empty string, and inner non-digits remain, so toInt
        // throws NumberFormatException before anything is queued and the stored proxy stays
        // unchanged.
        val portNumber = portString.toInt()
        val editor = PreferenceEditor(prefs)
        // All seven keys are queued and written together in one apply, with MANUAL as the mode.
        editor.queueInt(ProxyMode.MANUAL.getValue(), "proxyChoice")
        editor.queueString("useProxyHost", service.ip)
        editor.queueInt(portNumber, "useProxyPort")
        editor.queueString("useProxyFlag", service.flag)
        editor.queueString("useProxyFlagBg", service.flagBg)
        editor.queueString("useProxyName", service.name)
        editor.queueInt(service.status, "useProxyStatus")
        editor.apply()
    }
}
