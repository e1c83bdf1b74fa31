package executor

import java.util.concurrent.Executors

/** One background thread that runs small jobs in the order they arrive. */
object AsyncExecutor {
    /**
     * One thread, so jobs never overlap. It is a daemon, so queued jobs do not keep the process
     * alive and may be lost at exit.
     */
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "async-executor").apply { isDaemon = true } }

    @JvmStatic
    fun execute(task: Runnable) = executor.execute(task)
}
