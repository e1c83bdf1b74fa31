package com.garvevia.base.di

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okio.Buffer
import java.util.concurrent.TimeUnit

/** How much [LoggingInterceptor] writes: nothing, or the request and response lines with their text bodies. */
enum class `HttpLoggingInterceptor$Level` { NONE, BODY }

/**
 * Logs the API traffic through [options] at [level].
 */
class LoggingInterceptor(val options: LoggingOptions) : Interceptor {

    var level: `HttpLoggingInterceptor$Level` = `HttpLoggingInterceptor$Level`.NONE

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (level == `HttpLoggingInterceptor$Level`.NONE || !options.enabled) return chain.proceed(request)
        options.log("--> ${request.method} ${request.url}")
        val body = request.body
        if (body != null && !body.isOneShot() && isText(body.contentType())) {
            val buffer = Buffer()
            body.writeTo(buffer)
            options.log(buffer.readUtf8())
        }
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            options.log("<-- HTTP FAILED: $e")
            throw e
        }
        val ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        options.log("<-- ${response.code} ${response.message} ${response.request.url} (${ms}ms)")
        if (isText(response.body?.contentType())) options.log(response.peekBody(MAX_BODY).string())
        return response
    }

    private fun isText(type: MediaType?) = type == null || type.type == "text" || type.subtype.contains("json")

    private companion object {
        const val MAX_BODY = 256L * 1024
    }
}
