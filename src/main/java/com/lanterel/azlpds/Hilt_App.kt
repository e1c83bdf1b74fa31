package com.lanterel.azlpds

import app.inject.AppComponent
import com.bumptech.glide.manager.p
import com.garvevia.base.ad.AdConfig
import com.garvevia.base.base.BaseApplication
import com.garvevia.base.di.AdConfigFactory
import com.garvevia.commonbase.plugin.login.LoginPlugin
import dagger.hilt.internal.GeneratedComponentManager
import identifier.IdentifierProvider
import java.util.Optional

/**
 * Hilt base of [App]: owns the one [AppComponent] of the process (every page's component is made
 * from it) and injects the application's members before [BaseApplication.onCreate] uses them.
 */
abstract class Hilt_App : BaseApplication(), GeneratedComponentManager<Any> {

    /**
     * Made lazily on first use, whether from onCreate or from a page asking for its component
     * first.
     */
    private val component by lazy { AppComponent(p(this, 0), IdentifierProvider(0)) }

    private var injected = false

    /** The application's component. */
    override fun generatedComponent(): Any = component

    /**
     * The application's members are set before super.onCreate because BaseApplication.onCreate
     * uses them.
     */
    override fun onCreate() {
        // The ViewX library keeps the application context (its manifest initializer's job).
        n5.a_2.a = applicationContext
        if (!injected) {
            injected = true
            // Optional.of throws on null, so each provider must answer a plugin, or the app fails
            // to start.
            qqLoginPlugin = Optional.of(component.qqLoginProvider.get() as LoginPlugin)
            weChatLoginPlugin = Optional.of(component.wechatLoginProvider.get() as LoginPlugin)
            iAdConfig = AdConfigFactory.createAdConfig(component.identifierProvider)
        }
        super.onCreate()
    }

    /** The application's ad config. */
    fun adConfig(): AdConfig = iAdConfig
}
