/*
 * Maps an integer back to its LogLevel, returning ERROR_LOG_LEVEL_ERROR for any unmatched value.
 */
package com.vungle.ads

fun LogLevel.Companion.fromValue(value: Int): LogLevel = when (value) {
    LogLevel.ERROR_LOG_LEVEL_DEBUG.level -> LogLevel.ERROR_LOG_LEVEL_DEBUG
    LogLevel.ERROR_LOG_LEVEL_ERROR.level -> LogLevel.ERROR_LOG_LEVEL_ERROR
    LogLevel.ERROR_LOG_LEVEL_OFF.level -> LogLevel.ERROR_LOG_LEVEL_OFF
    else -> LogLevel.ERROR_LOG_LEVEL_ERROR
}
