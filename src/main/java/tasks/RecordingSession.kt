package tasks

import android.os.FileObserver
import android.os.Handler
import android.os.Looper
import com.hbisoft.hbrecorder.HBRecorder
import java.io.File

/**
 * Watches the folder of one recording: when the recording's file is closed for good (or the recorder
 * says it ended), the end is handled once on the main thread by [RunnableTask] kind 0.
 */
class RecordingSession(@JvmField val recorder: HBRecorder, folder: File) : FileObserver(folder, CLOSE_WRITE) {
    /**
     * The recording's own file; closes of other files in the folder are ignored.
     */
    private val fileName = recorder.h + ".mp4"
    private var ended = false

    override fun onEvent(event: Int, path: String?) {
        // path is relative to the watched folder, and only CLOSE_WRITE events arrive.
        if (path == fileName) complete()
    }

    /** Hands the end of the recording to the main thread, once. */
    @Synchronized
    fun complete() {
        // Both the observer and the recorder can report the end; only the first report is handled.
        if (ended) return
        ended = true
        Handler(Looper.getMainLooper()).post(RunnableTask(0, this))
    }

    /** Stops watching a recording that failed, so it is never handled as ended. */
    @Synchronized
    fun abandon() {
        // Marked ended so that a later close event is ignored.
        ended = true
        stopWatching()
    }
}
