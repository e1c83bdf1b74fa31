package service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A service connection whose binder a worker thread waits for ([obtainBinder]; not on the main thread). */
class BinderConnection(val kind: Int, private val timeoutMs: Long = 3000L) : ServiceConnection {
    /**
     * Capacity one, so offer drops a second binder while the first is still untaken.
     */
    private val binders = LinkedBlockingQueue<IBinder>(1)

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        service?.let { binders.offer(it) }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        // Drops a binder not yet taken, so a waiter never gets a disconnected one.
        binders.clear()
    }

    /** The connected binder, or null when none came within the timeout. */
    fun obtainBinder(): IBinder? = binders.poll(timeoutMs, TimeUnit.MILLISECONDS)
}
