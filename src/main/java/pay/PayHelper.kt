package pay

import android.os.Handler
import android.os.Looper
import app.tasks.DispatchTask
import biz.BizContext

/**
 * Watches one pay request: when its pay page has not come up within [timeoutMs], DispatchTask
 * kind 10 logs it and, if the fallback is on, answers [PayCallback] with the default result.
 */
class PayHelper(@JvmField val bizContext: BizContext?, private val timeoutMs: Long = 3000L) {
    private val handler = Handler(Looper.getMainLooper())

    fun watch(callback: PayCallback) {
        // The check runs on the main thread after timeoutMs; each call posts another check.
        handler.postDelayed(DispatchTask(10, callback, this), timeoutMs)
    }
}
