package crash

import org.json.JSONObject
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * Crash reports bound for the crash collector. The collector is an outside host that no run
 * contacts: a report is kept as a request file in [CrashEnvironment.crashDir] (the same url / body /
 * encrypt / dump_file form app.tasks.StatsUtils writes and reads back), ready for the uploader.
 */
object CrashUploader {
    private val seq = AtomicInteger()

    /** Keeps the report; returns its file, or null when crash upload is turned off. */
    fun upload(url: String, body: String, encrypt: Boolean): File? {
        CrashEnvironment.settings.ensureLoaded()
        if (!CrashEnvironment.settings.uploadEnabled) return null
        val request = JSONObject()
            .put("url", url)
            .put("body", JSONObject(body))
            .put("dump_file", "")
            .put("encrypt", encrypt)
        // Zero-padding makes name order match creation order. Time 42 with sequence 7 gives
        // upload_0000000000042_0007.json. The sequence wraps after 9999.
        val name = String.format(Locale.US, "upload_%013d_%04d.json", System.currentTimeMillis(), seq.incrementAndGet() % 10000)
        val file = File(CrashEnvironment.crashDir, name)
        file.writeText(request.toString())
        return file
    }

    /** The reports kept so far, oldest first. */
    fun pending(): List<JSONObject> =
        (CrashEnvironment.crashDir.listFiles { f -> f.name.startsWith("upload_") } ?: emptyArray())
            .sortedBy { it.name }
            .map { JSONObject(it.readText()) }
}
