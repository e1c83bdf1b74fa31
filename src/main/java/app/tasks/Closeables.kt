package app.tasks

import java.io.Closeable

object Closeables {
    /** Closes [closeable] if there is one, ignoring any failure to close. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            // A failing close is dropped; the caller cannot tell it happened.
            closeable?.close()
        } catch (ignored: Exception) {
        }
    }
}
