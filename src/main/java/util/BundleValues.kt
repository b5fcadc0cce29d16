package util

import android.os.Bundle

/** Puts a value of any of the common types under key; other values (and null) go in as strings. */
fun Bundle.putValue(key: String, value: Any?) {
    when (value) {
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Double -> putDouble(key, value)
        is Float -> putDouble(key, value.toDouble())
        is Boolean -> putBoolean(key, value)
        null -> putString(key, null)
        else -> putString(key, value.toString())
    }
}
