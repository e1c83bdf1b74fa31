package crash

import android.content.Context
import app.AppContext
import java.io.File

/** Where crash reports live and the crash settings. */
object CrashEnvironment {
    val appContext: Context
        get() = AppContext.get()

    /** Folder of crash reports waiting for upload. */
    val crashDir: File
        get() = File(appContext.filesDir, "crash").apply { mkdirs() }

    val settings = Settings()

    /** Crash settings from the "crash_settings" preferences, read once. */
    class Settings {
        @Volatile
        private var loaded = false

        /** Whether crash reports are kept for upload. */
        var uploadEnabled = true
            private set

        fun ensureLoaded() {
            // Double-checked: because the flag is volatile, a reader that sees loaded true also
            // sees the uploadEnabled written before it.
            if (loaded) return
            synchronized(this) {
                if (loaded) return
                // A missing key keeps uploads on.
                uploadEnabled = appContext.getSharedPreferences("crash_settings", Context.MODE_PRIVATE)
                    .getBoolean("upload_enabled", true)
                loaded = true
            }
        }
    }
}
