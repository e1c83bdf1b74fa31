package executor

import app.tasks.DispatchTask
import com.bumptech.glide.load.engine.executor.GlideExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Makes worker threads named "<name>-thread-<n>" that run each task through DispatchTask kind 3: a
 * failing task does not end its thread, and with [strictNetwork] any network access kills the process.
 */
class WorkerThreadFactory(
    private val name: String,
    @JvmField val errorHandler: GlideExecutor.UncaughtThrowableStrategy,
    @JvmField val strictNetwork: Boolean
) : ThreadFactory {
    private val count = AtomicInteger()

    /**
     * Numbering starts at 0, so the first thread is "<name>-thread-0". getAndIncrement keeps names
     * unique when threads are made concurrently.
     */
    override fun newThread(runnable: Runnable): Thread =
        Thread(DispatchTask(3, runnable, this), "$name-thread-${count.getAndIncrement()}")
}
