package player

import android.os.Handler
import android.os.Looper
import snow.player.PlayerService
import tasks.RunnableTask

/**
 * Headset-button clicks of the player service: clicks within [windowMs] add up to an [operation]
 * (1 play/pause, 2 next, 3 previous) that RunnableTask kind 19 carries out.
 */
class MediaButtonHandler(service: PlayerService, private val windowMs: Long = 300L) {
    /** Holds the service the operation acts on. */
    class ServiceHolder(@JvmField val service: PlayerService)

    val serviceHolder = ServiceHolder(service)
    var operation = 0

    private val handler = Handler(Looper.getMainLooper())
    private val task = RunnableTask(19, this)

    fun onClick() {
        // Capped at 3, so four or more quick clicks still mean previous.
        operation = minOf(operation + 1, 3)
        // Each click restarts the window, so the operation runs windowMs after the last click.
        handler.removeCallbacks(task)
        handler.postDelayed(task, windowMs)
    }
}
