/*
 * Returns the current default time zone id and language code from the JVM defaults, read fresh on
 * each call.
 */
package app.device2

import java.util.Locale
import java.util.TimeZone

class DeviceLocaleProvider : LocaleSource {
    override fun getTimeZoneId(): String {
        return TimeZone.getDefault().id
    }

    override fun getLanguage(): String {
        return Locale.getDefault().language
    }
}
