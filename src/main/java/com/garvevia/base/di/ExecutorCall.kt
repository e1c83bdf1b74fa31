package com.garvevia.base.di

import app.multitype.MultiTypeCallback
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.Executor

/**
 * A [Call] whose asynchronous callbacks run on [callbackExecutor]; [delegate] does the work.
 * The relay to the executor is MultiTypeCallback's retrofit-callback role (primary: the caller's
 * callback, secondary: this call).
 */
class ExecutorCall(@JvmField val callbackExecutor: Executor, @JvmField val delegate: Call<Any?>) : Call<Any?> {

    override fun enqueue(callback: Callback<Any?>) {
        delegate.enqueue(MultiTypeCallback(1, callback, this))
    }

    /**
     * Runs synchronously on the calling thread; callbackExecutor plays no part.
     */
    override fun execute(): Response<Any?> = delegate.execute()

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    /**
     * The clone keeps the executor, so a retried call still delivers its callbacks there.
     */
    override fun clone(): Call<Any?> = ExecutorCall(callbackExecutor, delegate.clone())

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
