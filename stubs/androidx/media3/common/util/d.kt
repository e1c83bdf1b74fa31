// Stands in for an obfuscated merged runnable (`androidx.media3.common.util.d`) that plays Retrofit's
// executor-callback role: it hands a call's result to the app's callback on the callback executor.
package androidx.media3.common.util

import app.multitype.MultiTypeCallback
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Kind 8 delivers a response ([result] is the Response; a call cancelled meanwhile fails with
 * "Canceled"), kind 9 a failure ([result] is the Throwable). The call given to [callback] is the
 * owner's wrapping call.
 */
class d(
    private val kind: Int,
    private val owner: MultiTypeCallback,
    private val callback: Callback<*>?,
    private val result: Any
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val target = callback as Callback<Any?>? ?: return
        val call = owner.secondary as Call<Any?>
        if (kind == 8) {
            if (call.isCanceled) target.onFailure(call, IOException("Canceled"))
            else target.onResponse(call, result as Response<Any?>)
        } else {
            target.onFailure(call, result as Throwable)
        }
    }
}
