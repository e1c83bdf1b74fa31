package logging

import android.util.Log

/** Logs caught exceptions that are otherwise dropped. */
object ErrorLog {
    private const val TAG = "ErrorLog"

    @JvmStatic
    fun log(e: Exception) {
        // Passing e keeps the stack trace in the log, not just the message.
        Log.e(TAG, e.message, e)
    }
}
