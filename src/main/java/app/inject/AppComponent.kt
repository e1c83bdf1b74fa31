package app.inject

import com.bumptech.glide.manager.p

import com.garvevia.base.config.ConfigStore
import com.garvevia.base.di.AdEntryPoint

import component.ComponentMarker

import dagger.internal.DoubleCheck
import dagger.internal.Provider

import entrypoint.ComponentEntryPoint

import identifier.IdentifierProvider

class AppComponent(val contextHolder: p, activityHolder: IdentifierProvider) : AppInjector, AdEntryPoint, ComponentMarker, dagger.hilt.android.internal.managers.d, ComponentEntryPoint {
    val self: AppComponent
    @Suppress("unused") val activityHolder: IdentifierProvider
    val baseUrlProvider: Provider<Any>
    val okHttpClientProvider: Provider<Any>
    val gsonProvider: Provider<Any>
    val retrofitProvider: Provider<Any>
    val baseApiProvider: Provider<Any>
    val configManagerProvider: Provider<Any>
    val appConfigProvider: Provider<Any>
    val qqLoginProvider: Provider<Any>
    val apiServiceProvider: Provider<Any>
    val wechatLoginProvider: Provider<Any>
    val alipayProvider: Provider<Any>

    init {
        this.self = this
        this.activityHolder = activityHolder
        this.baseUrlProvider = DoubleCheck.provider(ServiceFactory(this, 3))
        this.okHttpClientProvider = DoubleCheck.provider(ServiceFactory(this, 4))
        this.gsonProvider = DoubleCheck.provider(ServiceFactory(this, 5))
        this.retrofitProvider = DoubleCheck.provider(ServiceFactory(this, 2))
        this.baseApiProvider = DoubleCheck.provider(ServiceFactory(this, 1))
        this.configManagerProvider = DoubleCheck.provider(ServiceFactory(this, 0))
        this.appConfigProvider = DoubleCheck.provider(ServiceFactory(this, 6))
        this.qqLoginProvider = DoubleCheck.provider(ServiceFactory(this, 7))
        this.apiServiceProvider = DoubleCheck.provider(ServiceFactory(this, 9))
        this.wechatLoginProvider = DoubleCheck.provider(ServiceFactory(this, 8))
        this.alipayProvider = DoubleCheck.provider(ServiceFactory(this, 10))
    }

    // flag 2 is ApplicationInfo.FLAG_DEBUGGABLE
    fun isDebuggable(): Boolean {
        val context = contextHolder.r
        com.bumptech.glide.c.h(context)
        return try {
            context.applicationInfo.flags and 2 != 0
        } catch (e: Exception) {
            false
        }
    }

    override fun getAppConfig(): ConfigStore = appConfigProvider.get() as ConfigStore
}
