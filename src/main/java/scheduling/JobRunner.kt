package scheduling

import java.util.ArrayDeque
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.logging.Logger
import tasks.RunnableTask

/**
 * Runs scheduled tasks on the threads of its [backend]: each [schedule] starts a worker
 * (RunnableTask kind 22) that takes tasks until none is left.
 */
class JobRunner(val backend: Backend = Backend()) {
    /** The thread pool the workers run on. */
    class Backend(
        val executor: ThreadPoolExecutor = ThreadPoolExecutor(
            0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue()
        ) { r -> Thread(r, "JobRunner").apply { isDaemon = true } }
    )

    /**
     * Guarded by this runner's lock.
     */
    private val ready = ArrayDeque<ScheduledTask>()

    fun schedule(task: ScheduledTask) {
        // The task is queued before the worker starts, so the worker always has a task to poll.
        synchronized(this) { ready.addLast(task) }
        // There is one worker per schedule. Core 0, no upper bound and a SynchronousQueue mean
        // each worker gets an idle or new thread; idle threads end after 60 s.
        backend.executor.execute(RunnableTask(22, this))
    }

    /** The next task, or null when none is ready; called under this runner's lock. */
    fun awaitNextTask(): ScheduledTask? = ready.pollFirst()

    companion object {
        val logger: Logger = Logger.getLogger(JobRunner::class.java.name)

        fun runTask(runner: JobRunner, task: ScheduledTask) {
            val thread = Thread.currentThread()
            val oldName = thread.name
            // The thread is named after the task for logs and thread dumps, and restored even when
            // the task throws.
            thread.name = task.name
            try {
                task.runOnce()
            } finally {
                thread.name = oldName
            }
        }
    }
}
