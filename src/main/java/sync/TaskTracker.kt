package sync

import android.content.Context
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** Counts the background tasks of the app that are still running; [awaitIdle] waits for none. */
class TaskTracker private constructor() {
    private val running = AtomicInteger()

    @Volatile
    private var idle = CountDownLatch(0)

    @Synchronized
    fun start() {
        // The first start arms a fresh latch; awaitIdle before any start returns true at once.
        if (running.getAndIncrement() == 0) idle = CountDownLatch(1)
    }

    @Synchronized
    fun finish() {
        // Extra finish calls are ignored, so the count never goes below zero.
        if (running.get() > 0 && running.decrementAndGet() == 0) idle.countDown()
    }

    val pending: Int
        get() = running.get()

    /** Whether all started tasks finished within [timeoutMs]. */
    fun awaitIdle(timeoutMs: Long): Boolean = idle.await(timeoutMs, TimeUnit.MILLISECONDS)

    companion object {
        private val trackers = HashMap<Context, TaskTracker>()

        /** The tracker of the context's application. */
        fun of(context: Context): TaskTracker = synchronized(trackers) {
            // Keyed by the application context, so all contexts of one app share a tracker.
            trackers.getOrPut(context.applicationContext ?: context) { TaskTracker() }
        }
    }
}
