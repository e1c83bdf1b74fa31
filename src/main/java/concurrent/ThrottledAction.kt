package concurrent

import android.os.Handler
import android.os.Looper
import tasks.RunnableTask

/** Runs an action at most once per [intervalMs]; calls while one is [pending] are dropped. */
class ThrottledAction(private val intervalMs: Long, private val handler: Handler = Handler(Looper.getMainLooper())) {
    /**
     * Read and written without locking. With the default handler, call run on the main thread,
     * where the flag is also cleared.
     */
    var pending = false

    fun run(action: () -> Unit) {
        if (pending) return
        pending = true
        // The flag is set before the action, so a call made from inside the action is dropped.
        action()
        // RunnableTask kind 16 clears the flag.
        handler.postDelayed(RunnableTask(16, this), intervalMs)
    }
}
