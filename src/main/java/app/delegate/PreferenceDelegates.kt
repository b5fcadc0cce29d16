/*
 * Each factory returns a delegate that reads its key from the given ProtoPreferences on every
 * property access, rather than holding a copy of the value.
 */
package app.delegate

import app.prefs.ProtoPreferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Read-only property delegates over one ProtoPreferences key. */
object PreferenceDelegates {
    @JvmStatic
    fun stringPref(key: String, prefs: ProtoPreferences, default: String): ReadOnlyProperty<Any?, String> =
        object : ReadOnlyProperty<Any?, String> {
            // A null from getString also falls back to the default, so the property never reads as
            // null.
            override fun getValue(thisRef: Any?, property: KProperty<*>): String =
                prefs.getString(key, default) ?: default
        }

    @JvmStatic
    fun intPref(default: Int, prefs: ProtoPreferences, key: String): ReadOnlyProperty<Any?, Int> =
        object : ReadOnlyProperty<Any?, Int> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): Int = prefs.getInt(key, default)
        }
}
