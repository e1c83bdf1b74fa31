package support

import scheduling.JobRunner
import scheduling.ScheduledTask
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToLong

/** Fine-level log lines of scheduled tasks. */
object TaskLogs {
    fun log(task: ScheduledTask, group: ScheduledTask.Group, message: String) {
        // The message is padded to 22 columns so the task names line up.
        JobRunner.logger.fine("${group.name} ${String.format(Locale.US, "%-22s", message)}: ${task.name}")
    }

    /** [ns] nanoseconds as a short, right-aligned duration in s, ms or µs. */
    fun formatDuration(ns: Long): String {
        val size = abs(ns)
        val text = when {
            // Thresholds sit at 999.5 so rounding never shows "1000 ms". For example, 999_600_000
            // ns prints "1 s".
            size >= 999_500_000L -> "${(ns / 1e9).roundToLong()} s"
            size >= 999_500L -> "${(ns / 1e6).roundToLong()} ms"
            else -> "${(ns / 1e3).roundToLong()} µs"
        }
        // Right-aligned in 6 columns.
        return String.format(Locale.US, "%6s", text)
    }
}
