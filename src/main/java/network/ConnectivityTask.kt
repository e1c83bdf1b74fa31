package network

import android.content.Context
import android.util.Log

/**
 * One connectivity check (RunnableTask kind 3 runs it) and its outcome: [lastAvailable] keeps the
 * latest answer for the app.
 */
class ConnectivityTask(val kind: Int) {
    lateinit var context: Context

    fun onConnectivityResult(available: Boolean) {
        // This writes the shared companion field, so every instance overwrites the same latest
        // answer.
        lastAvailable = available
        Log.d("ConnectivityTask", "network available: $available")
    }

    companion object {
        /** Latest check's answer; null before any check. */
        @Volatile
        var lastAvailable: Boolean? = null
    }
}
