package com.garvevia.base.di

import android.util.Log
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Where the API traffic is logged: the log, only while [enabled] (debuggable builds).
 */
class LoggingOptions : HttpLoggingInterceptor.Logger {
    /**
     * Off by default: nothing is logged until this is set to true.
     */
    var enabled: Boolean = false

    override fun log(message: String) {
        if (enabled) Log.d("OkHttp", message)
    }
}
