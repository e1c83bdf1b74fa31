package app.tasks

import java.io.PrintWriter
import java.io.StringWriter

object StatsReporter {
    /** The printed stack trace of [th], causes included; "" for none. */
    @JvmStatic
    fun stackTraceOf(th: Throwable?): String {
        if (th == null) return ""
        val out = StringWriter()
        // use closes the writer; the StringWriter keeps its text after close.
        PrintWriter(out).use { th.printStackTrace(it) }
        return out.toString()
    }
}
