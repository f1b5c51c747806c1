package logging

import android.util.Log

/**
 * Logs to Logcat only when debug is true.
 */
class Logger(private val debug: Boolean) {
    fun log(message: String) = log("Renlera", message)

    fun log(tag: String, message: String) {
        if (debug) Log.d(tag, message)
    }
}
