// Stands in for an obfuscated Glide-bundled helper class (`com.bumptech.glide.f`): logging, posting
// to the main thread and reading a finished future, each handed on to Android or Guava.
package com.bumptech.glide

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.common.util.concurrent.Futures
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

object f_2 {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        Log.d(tag, msg ?: "null")
    }

    @JvmStatic
    fun e(th: Throwable?) {
        Log.e("f", th?.message ?: "error", th)
    }

    /** Runs [r] on the main thread: at once when already there, otherwise posted. */
    @JvmStatic
    fun c(r: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run() else mainHandler.post(r)
    }

    /** The value of a future that is already done, waiting uninterruptibly; a failure is an [ExecutionException]. */
    @JvmStatic
    @Throws(ExecutionException::class)
    fun <V> m(future: Future<V>): V = Futures.getDone(future)
}
