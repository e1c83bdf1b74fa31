package util

import android.util.Log
import com.google.common.reflect.m0_2

/** Debug and error logging, and toString helpers. */
object LogUtils {
    private const val TAG = "LogUtils"

    @JvmStatic
    fun error(e: Throwable) {
        // Passing e logs the full stack trace, not only the message.
        Log.e(TAG, e.message, e)
    }

    @JvmStatic
    fun debug(message: String) {
        // Debug lines share the LogUtils tag.
        Log.d(TAG, message)
    }

    /** A toString helper named after [target]'s class; values are chained after its tail [m0_2.t]. */
    @JvmStatic
    fun toStringHelper(target: Any): m0_2 = m0_2(target.javaClass.simpleName)
}
