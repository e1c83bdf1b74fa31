package identifier

import android.content.Context
import org.json.JSONObject
import tasks.RunnableTask

/**
 * Query counts of the vivo id provider (OAID, VAID, AAID: queries, ids, empty answers, errors),
 * sent to the provider's statistics table by RunnableTask kind 15, which then resets them.
 */
class IdStatistics(context: Context) {
    /** The context whose content resolver receives the counts. */
    val context: Context = context.applicationContext

    init {
        // Each new instance replaces the shared host, so counts are always sent through the latest
        // one's context.
        contentHost = this
    }

    /** Sends the counts now (on the calling thread). */
    fun flush() = RunnableTask(15, this).run()

    companion object {
        // These counters are process-wide and shared by all instances. RunnableTask kind 15 sends
        // them and then resets them.
        var oaidQueryCount = 0
        var oaidSuccessCount = 0
        var oaidEmptyCount = 0
        var oaidErrorCount = 0
        var vaidQueryCount = 0
        var vaidSuccessCount = 0
        var vaidEmptyCount = 0
        var vaidErrorCount = 0
        var aaidQueryCount = 0
        var aaidSuccessCount = 0
        var aaidEmptyCount = 0
        var aaidErrorCount = 0

        /** The latest statistics owner; its context sends the counts. */
        lateinit var contentHost: IdStatistics

        // For example, counts 3, 2, 1, 0 give {"query":3,"success":2,"empty":1,"error":0}.
        fun formatCounts(stats: IdStatistics, query: Int, success: Int, empty: Int, error: Int): String =
            JSONObject().put("query", query).put("success", success).put("empty", empty).put("error", error)
                .toString()
    }
}
