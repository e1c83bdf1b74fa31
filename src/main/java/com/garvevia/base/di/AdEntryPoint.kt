package com.garvevia.base.di

import dagger.internal.Provider

/** Entry point of the application's component used by the base library (ads, debug overlay, SDK setup). */
interface AdEntryPoint {
    /** Provides the app's [com.garvevia.base.config.AppConfig]. */
    val configManagerProvider: Provider<Any>

    fun isDebuggable(): Boolean
}
