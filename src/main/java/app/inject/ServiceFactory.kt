/*
 * Builds the object behind one of the component's providers, chosen by index, and gets each
 * dependency through the component's other providers so it is shared rather than rebuilt. The
 * chain runs from the base URL, HTTP client and Gson into Retrofit. From Retrofit it runs into
 * BaseApiService and WechatAuthApi, and from those into the config, login and payment objects. An
 * index outside 0 to 10 throws AssertionError.
 */
package app.inject

import android.app.Application

import appcontext.ApplicationResolver
import com.garvevia.base.config.AppConfig
import com.garvevia.base.config.ConfigStore
import com.garvevia.base.data.net.BaseApiService
import com.garvevia.base.data.net.NullSafeTypeAdapter
import com.garvevia.base.di.ApiCallAdapterFactory
import com.garvevia.base.di.LoggingOptions
import com.garvevia.login.qq.QqLoginManager
import com.garvevia.login.wechat.WeChatLoginPluginImpl
import com.garvevia.pay.alipay.AlipayClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.internal.bind.TypeAdapters

import dagger.internal.Preconditions
import dagger.internal.Provider

import login.wechat.api.WechatAuthApi

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ServiceFactory(val component: AppComponent, val index: Int) : Provider<Any> {
    override fun get(): Any = when (index) {
        // Indexes 0 and 6 take the same inputs but build different types, AppConfig here and
        // ConfigStore at 6; getAppConfig reads index 6.
        0 -> {
            val baseApi = component.baseApiProvider.get() as BaseApiService
            val context = component.contextHolder.r
            Preconditions.checkNotNullFromProvides(context)
            AppConfig(baseApi, context)
        }
        1 -> {
            val retrofit = component.retrofitProvider.get() as Retrofit
            val baseApi = retrofit.create(BaseApiService::class.java)
            Preconditions.checkNotNullFromProvides(baseApi)
            baseApi
        }
        2 -> {
            val baseUrl = component.baseUrlProvider.get() as String
            val client = component.okHttpClientProvider.get() as OkHttpClient
            val gson = component.gsonProvider.get() as Gson
            // Retrofit tries converters and call adapters in the order they were added. Scalars
            // therefore gets the first chance at plain string and primitive bodies before Gson,
            // and ApiCallAdapterFactory(1) is tried before ApiCallAdapterFactory(0).
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(ApiCallAdapterFactory(1))
                .addCallAdapterFactory(ApiCallAdapterFactory(0))
                .client(client)
                .build()
        }
        // A system property overrides the server address; the default applies only when the
        // property is unset.
        3 -> System.getProperty("azlpds.server.url", "http://203.0.113.10:3001")
        4 -> {
            val debuggable = component.isDebuggable()
            val builder = OkHttpClient.Builder()
            val logger = LoggingOptions()
            // One flag drives both the logger and the level, so a non-debuggable build logs no
            // HTTP traffic and a debuggable one logs full bodies. Connections time out after ten
            // seconds.
            logger.enabled = debuggable
            val interceptor = HttpLoggingInterceptor(logger)
            interceptor.level = if (debuggable) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.NONE
            }
            val client = builder.addInterceptor(interceptor).connectTimeout(10L, TimeUnit.SECONDS).build()
            Preconditions.checkNotNullFromProvides(client)
            client
        }
        5 -> {
            // Nulls are written out when serializing, and NullSafeTypeAdapter(0) serves both
            // primitive boolean and boxed Boolean fields.
            val gson = GsonBuilder().serializeNulls()
                .registerTypeAdapterFactory(
                    TypeAdapters.newFactory(Boolean::class.java, Boolean::class.javaObjectType, NullSafeTypeAdapter(0))
                )
                .create()
            Preconditions.checkNotNullFromProvides(gson)
            gson
        }
        6 -> {
            val baseApi = component.baseApiProvider.get() as BaseApiService
            val context = component.contextHolder.r
            Preconditions.checkNotNullFromProvides(context)
            ConfigStore(baseApi, context)
        }
        7 -> {
            val application: Application = ApplicationResolver.getApplication(component.contextHolder.r)
            Preconditions.checkNotNullFromProvides(application)
            val baseApi = component.baseApiProvider.get() as BaseApiService
            QqLoginManager(application, baseApi)
        }
        8 -> {
            // Index 8 needs the WechatAuthApi from index 9, which in turn builds on the shared
            // Retrofit.
            val application: Application = ApplicationResolver.getApplication(component.contextHolder.r)
            Preconditions.checkNotNullFromProvides(application)
            val authApi = component.apiServiceProvider.get() as WechatAuthApi
            val baseApi = component.baseApiProvider.get() as BaseApiService
            WeChatLoginPluginImpl(application, authApi, baseApi)
        }
        9 -> {
            // newBuilder keeps the shared client, converters and call adapters but swaps in a base
            // URL read from a system property with a default. This derived Retrofit is not cached;
            // only the API it creates is kept by the provider.
            val retrofit = (component.retrofitProvider.get() as Retrofit).newBuilder()
                .baseUrl(System.getProperty("azlpds.wechat.url", "https://api.weixin.qq.com/")).build()
            val authApi = retrofit.create(WechatAuthApi::class.java)
            Preconditions.checkNotNullFromProvides(authApi)
            authApi
        }
        10 -> {
            val baseApi = component.baseApiProvider.get() as BaseApiService
            AlipayClient(baseApi)
        }
        else -> throw AssertionError(index)
    }
}
