package app.log

import android.util.Log

class Logger(val level: Int) : SettingsRepository {

    fun logInfo(tag: String?, message: String) {
        // Informational messages are discarded at every level.
    }

    fun logError(tag: String?, message: String, throwable: Exception) {
        // Errors are logged only at level 0. Other levels drop them.
        if (level == 0) {
            Log.e(tag, message, throwable)
        }
    }
}
