package app.device2

/** Where the device's time zone and language are read from (DeviceLocaleProvider). */
interface LocaleSource {
    fun getTimeZoneId(): String
    fun getLanguage(): String
}
