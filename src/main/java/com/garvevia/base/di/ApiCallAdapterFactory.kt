/*
 * Retrofit asks each registered factory in turn through get. This one returns null for any return
 * type its kind does not handle, so later factories can try. Kind 0 wraps calls to move their
 * callbacks. Kind 1 turns a call into a future and enqueues it at once, so the request starts as
 * soon as the service method returns, before anyone waits on the future.
 */
package com.garvevia.base.di

import android.os.Handler
import android.os.Looper
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.SkipCallbackExecutor
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

/**
 * Call adapters of the API services, by [kind]:
 * - 0: `Call<T>`; callbacks run on the callback executor (the main thread unless Retrofit has one) through
 *   [ExecutorCall]. Suspend functions carry [SkipCallbackExecutor], so they get the plain call and resume on
 *   the coroutine's own dispatcher.
 * - 1: `CompletableFuture<T>` (completed with the body, or failed with [HttpException] on a non-2xx answer) and
 *   `CompletableFuture<Response<T>>`; cancelling the future cancels the call.
 */
class ApiCallAdapterFactory(val kind: Int) : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val raw = getRawType(returnType)
        if (kind == 0) {
            if (raw != Call::class.java) return null
            require(returnType is ParameterizedType) { "Call return type must be parameterized as Call<Foo>" }
            val responseType = getParameterUpperBound(0, returnType)
            // A suspend method carries SkipCallbackExecutor, so executor is null and adapt returns
            // the call unwrapped.
            val executor = if (annotations.any { it is SkipCallbackExecutor }) null else retrofit.callbackExecutor() ?: mainExecutor
            return object : CallAdapter<Any?, Call<Any?>> {
                override fun responseType(): Type = responseType
                override fun adapt(call: Call<Any?>): Call<Any?> = if (executor == null) call else ExecutorCall(executor, call)
            }
        }
        if (raw != CompletableFuture::class.java) return null
        require(returnType is ParameterizedType) { "CompletableFuture return type must be parameterized" }
        val inner = getParameterUpperBound(0, returnType)
        // For CompletableFuture<Response<User>> the body type becomes User and the future
        // completes with the whole Response, even on a 404. For CompletableFuture<User> a 404
        // completes it exceptionally with HttpException.
        val wantsResponse = getRawType(inner) == Response::class.java
        if (wantsResponse) require(inner is ParameterizedType) { "Response must be parameterized as Response<Foo>" }
        val bodyType = if (wantsResponse) getParameterUpperBound(0, inner as ParameterizedType) else inner
        return object : CallAdapter<Any?, CompletableFuture<Any?>> {
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any?>): CompletableFuture<Any?> {
                val future = object : CompletableFuture<Any?>() {
                    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
                        // The call is cancelled only when interruption is requested. cancel(false)
                        // marks the future cancelled but lets the request run, and later complete
                        // calls on the future are ignored.
                        if (mayInterruptIfRunning) call.cancel()
                        return super.cancel(mayInterruptIfRunning)
                    }
                }
                call.enqueue(object : Callback<Any?> {
                    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                        when {
                            wantsResponse -> future.complete(response)
                            // A successful answer with an empty body completes the future with
                            // null.
                            response.isSuccessful -> future.complete(response.body())
                            else -> future.completeExceptionally(HttpException(response))
                        }
                    }

                    override fun onFailure(call: Call<Any?>, t: Throwable) {
                        future.completeExceptionally(t)
                    }
                })
                return future
            }
        }
    }

    private companion object {
        /**
         * Each task creates a Handler on the main looper and posts to it, so a callback runs later
         * on the main thread even when the call was enqueued from there.
         */
        val mainExecutor = Executor { Handler(Looper.getMainLooper()).post(it) }
    }
}
