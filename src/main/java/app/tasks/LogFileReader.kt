package app.tasks

import java.io.File

object LogFileReader {
    /** The whole text of log file [name] in [dir]; an unreadable or missing file gives "". */
    @JvmStatic
    fun readFile(dir: String, name: String): String = try {
        // Reads the whole file at once as UTF-8.
        File(dir, name).readText()
    } catch (e: Exception) {
        ""
    }
}
