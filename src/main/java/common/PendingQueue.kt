package common

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult
import eventbus.PendingPost
import java.util.ArrayDeque

/**
 * Queue of posts waiting for delivery (one is delivered per app.tasks.DispatchTask run) and, in the
 * report role, the report [service] whose last answer is [reportResult].
 *
 * @param kind the role: 4 is the pending-post queue.
 * @param reportStarted whether a report was already sent through [service].
 */
class PendingQueue(@JvmField val kind: Int, @JvmField var reportStarted: Boolean) {
    /**
     * Not thread-safe by itself; every access goes through the synchronized methods.
     */
    private val posts = ArrayDeque<PendingPost>()

    /** The report service (a DataReportService). */
    @JvmField
    var service: Any? = null

    @Synchronized
    fun enqueue(post: PendingPost) {
        posts.addLast(post)
    }

    /** The oldest post, or null when the queue is empty. */
    @Synchronized
    fun poll(): PendingPost? = posts.pollFirst()

    companion object {
        // Lives in the companion, so all queues share it. It holds the last report answer from any
        // of them.
        @JvmField
        var reportResult: DataReportResult? = null
    }
}
