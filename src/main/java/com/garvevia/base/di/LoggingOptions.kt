package com.garvevia.base.di

import android.util.Log

/**
 * Where [LoggingInterceptor] writes: the log, only while [enabled] (debuggable builds).
 */
class LoggingOptions {
    var enabled: Boolean = false

    fun log(message: String) {
        if (enabled) Log.d("OkHttp", message)
    }
}
