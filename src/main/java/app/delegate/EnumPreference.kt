package app.delegate

import app.prefs.ProtoPreferences
import kotlin.reflect.KProperty

/**
 * A preference holding an enum stored as its int value (the enum's getValue()); unknown values
 * read as the default.
 */
class EnumPreference<T : Enum<T>>(
    private val key: String,
    private val default: T,
    private val type: Class<T>,
    private val prefs: ProtoPreferences
) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val stored = prefs.getInt(key, valueOf(default))
        return type.enumConstants.firstOrNull { valueOf(it) == stored } ?: default
    }

    private fun valueOf(constant: T): Int =
        try {
            type.getMethod("getValue").invoke(constant) as Int
        } catch (e: ReflectiveOperationException) {
            constant.ordinal
        }
}
