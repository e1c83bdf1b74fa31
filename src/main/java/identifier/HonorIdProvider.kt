package identifier

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.tasks.DispatchTask
import callbacks.ResultListener

/** Reads the OAID from the Honor ads identifier service off the main thread; answers on [handler]'s thread. */
class HonorIdProvider(context: Context, @JvmField val handler: Handler = Handler(Looper.getMainLooper())) {
    @JvmField
    val context: Context = context.applicationContext

    fun doGet(listener: ResultListener) {
        // Each call starts its own thread running DispatchTask kind 6, so the caller is never
        // blocked by the read.
        Thread(DispatchTask(6, listener, this), "honor-oaid").start()
    }
}
