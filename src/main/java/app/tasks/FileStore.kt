package app.tasks

import android.content.Context
import java.io.File
import org.json.JSONObject

/** Where statistics files live: crash records and stashed reports under the app's files folder. */
object FileStore {
    @JvmStatic
    fun getCrashDir(context: Context): File = File(context.filesDir, "crash")

    @JvmStatic
    fun getStashDir(context: Context): File = File(context.filesDir, "stats")

    /**
     * Appends [report] as one line, tagged with its [source], to the stash file, which is kept until
     * the reports are submitted.
     */
    @JvmStatic
    fun stash(context: Context, report: String?, source: String?) {
        // Null or empty reports leave no line in the file.
        if (report.isNullOrEmpty()) return
        // One JSON object per line, so the file reads back line by line; time is in epoch
        // milliseconds.
        val line = JSONObject().put("source", source).put("report", report).put("time", System.currentTimeMillis())
        StatsUtils.writeToFile(line.toString() + "\n", File(getStashDir(context), "stash"), true)
    }
}
