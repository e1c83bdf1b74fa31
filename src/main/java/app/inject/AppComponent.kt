/*
 * Holds one lazily built, cached instance of each networking, config, login and payment service.
 * Every provider wraps a ServiceFactory that reaches back into this component for its dependencies
 * on the first get(). Asking for the config manager, for example, builds the base API, Retrofit,
 * the URL, the HTTP client and Gson in turn.
 */
package app.inject

import android.content.pm.ApplicationInfo
import com.bumptech.glide.manager.p

import com.garvevia.base.ad.AdManager
import com.garvevia.base.config.AppConfig
import com.garvevia.base.config.ConfigStore
import com.garvevia.base.di.AdEntryPoint

import component.ComponentMarker

import dagger.hilt.internal.GeneratedComponent
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider

import entrypoint.ComponentEntryPoint

import identifier.IdentifierProvider

class AppComponent(val contextHolder: p, identifierProvider: IdentifierProvider) : AppInjector, AdEntryPoint, ComponentMarker, GeneratedComponent, ComponentEntryPoint {
    val self: AppComponent
    @JvmField val identifierProvider: IdentifierProvider
    val baseUrlProvider: Provider<Any>
    val okHttpClientProvider: Provider<Any>
    val gsonProvider: Provider<Any>
    val retrofitProvider: Provider<Any>
    @JvmField val baseApiProvider: Provider<Any>
    override val configManagerProvider: Provider<Any>
    @JvmField val appConfigProvider: Provider<Any>
    @JvmField val qqLoginProvider: Provider<Any>
    @JvmField val apiServiceProvider: Provider<Any>
    @JvmField val wechatLoginProvider: Provider<Any>
    val alipayProvider: Provider<Any>

    init {
        this.self = this
        this.identifierProvider = identifierProvider
        // The index given to ServiceFactory picks what that provider builds. DoubleCheck builds
        // the value on the first get() and returns that same instance on every later call. The
        // factories read these fields only when get() runs, so the order of these assignments does
        // not matter as long as no get() happens before init ends.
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

    /**
     * Returns true when the debuggable bit is set in the application flags. The null check sits
     * outside the try, so a null from contextHolder throws, while any failure while reading the
     * flags yields false.
     */
    override fun isDebuggable(): Boolean {
        val context = contextHolder.r
        Preconditions.checkNotNullFromProvides(context)
        return try {
            context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (e: Exception) {
            false
        }
    }

    override fun getAppConfig(): ConfigStore = appConfigProvider.get() as ConfigStore

    /** The account page's login plugins: QQ first, WeChat second. */
    @JvmField val primaryLoginProvider: Provider<Any> = qqLoginProvider
    /**
     * These initializers come after the init block in the class, so they run after it and copy
     * providers that are already set.
     */
    @JvmField val secondaryLoginProvider: Provider<Any> = wechatLoginProvider

    /**
     * Built on the first call, which pulls ConfigStore through index 6 and its chain; later calls
     * return the same AdManager.
     */
    private val adManager by lazy { AdManager(getAppConfig()) }

    /** The app's one ad bookkeeper. */
    fun adManager(): AdManager = adManager

    /** What the web page needs: the app's config (service switches). */
    fun webDependency(): AppConfig = getAppConfig()
}
