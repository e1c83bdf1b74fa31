package com.garvevia.login.wechat.wxapi

import com.garvevia.base.base.BaseActivity
import com.garvevia.base.base.ContextInjectListener
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of WXEntryActivity (written by hand, no processor): its component comes from the
 * application's, and its members are injected once the context is available (ContextInjectListener
 * kind 4).
 */
abstract class Hilt_WXEntryActivity : BaseActivity(), GeneratedComponentManager<Any> {

    @JvmField
    var injected = false

    private val componentManager by lazy { dagger.hilt.android.internal.managers.b(this) }

    init {
        // Registered at construction, so it is in place when the context arrives, before onCreate.
        addOnContextAvailableListener(ContextInjectListener(this, 4))
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()
}
