/*
 * Prepares the process on start: it publishes itself as the global application, registers activity
 * tracking, pre-initialises analytics and the login plugins, and runs initSdks only when consent
 * is already stored. initSdks registers the background observer and initialises analytics, crash
 * reporting, the ad SDK with per-network controllers, and the login plugins. getChannel lets a
 * channel saved in preferences override the one from the packaged XML.
 */
package com.garvevia.base.base

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import androidx.annotation.CallSuper
import androidx.lifecycle.ProcessLifecycleOwner
import com.anythink.core.api.ATSDK
import com.anythink.network.baidu.BaiduATInitManager
import com.anythink.network.gdt.GDTATInitManager
import com.anythink.network.ks.KSATInitManager
import com.anythink.network.toutiao.TTATInitManager
import com.baidu.mobads.sdk.api.BDAdConfig
import com.garvevia.base.ad.AdConfig
import com.garvevia.base.ad.AdConfigImpl
import com.garvevia.base.ad.BaiduCustomController
import com.garvevia.base.ad.GdtCustomController
import com.garvevia.base.ad.KsCustomController
import com.garvevia.base.ad.TtCustomController
import com.garvevia.base.di.AdEntryPoint
import com.garvevia.commonbase.plugin.login.LoginPlugin
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.umcrash.UMCrash
import common.CommonUtils
import java.util.Optional
import javax.inject.Inject
import kotlin.jvm.optionals.getOrNull
import support.EntryPointUtils

abstract class BaseApplication : Application() {
    /**
     * Holds every activity between its creation and destruction; DebugOverlayCallbacks adds and
     * removes the entries.
     */
    val activities = ArrayList<Activity>()
    /**
     * DeferredAction kind 0 builds a BackgroundLifecycleObserver for this application on first
     * access. The lazy value is typed Any?, so it has to be cast where it is registered.
     */
    private val backgroundObserver by lazy(DeferredAction(0, this))
    lateinit var iAdConfig: AdConfig
    companion object {
        lateinit var application: BaseApplication
            private set
        @JvmField val channelCodes = mapOf("test" to 1, "vivo" to 2, "qq" to 3, "oppo" to 4, "huawei" to 5, "xiaomi" to 6, "ads" to 7, "honor" to 8, "baidu" to 9)
    }
    fun getChannel(): String {
        val savedChannel = CommonUtils.sp(this).getString("channel",null)
        return savedChannel?:UMUtils.getChannelByXML(this)
    }
    fun getChannelCode(): Int {
        // An unknown channel name fails on !!. For example, "oppo" gives 4.
        return channelCodes[getChannel()]!!
    }

    override fun onCreate() {
        super.onCreate()
        // This must come before the callbacks are registered, because DebugOverlayCallbacks reads
        // BaseApplication.application in its constructor.
        application = this
        registerActivityLifecycleCallbacks(DebugOverlayCallbacks(this))
        val umengAppKey = try {
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData?.getString("UMENG_APPKEY") ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
        // preInit gets the XML channel directly, so a channel saved in preferences does not reach
        // it.
        UMConfigure.preInit(this,umengAppKey, UMUtils.getChannelByXML(this))
        // An empty Optional skips the plugin. Both plugins must be injected by this point, or
        // lateinit access throws.
        qqLoginPlugin.getOrNull()?.preInit()
        weChatLoginPlugin.getOrNull()?.preInit()
        if (CommonUtils.sp(this).getBoolean("READ_AND_AGREE", false)) initSdks()

    }

    @Inject
    lateinit var qqLoginPlugin: Optional<LoginPlugin>
    @Inject
    lateinit var weChatLoginPlugin: Optional<LoginPlugin>


    /**
     * Subclasses that override this must call super. The debug flag comes from the injected entry
     * point and controls log output and the crash reporter's development-device flag.
     */
    @CallSuper
    open fun initSdks() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(backgroundObserver as BackgroundLifecycleObserver)
        val debug = EntryPointUtils.get(this, AdEntryPoint::class.java).isDebuggable()
        UMCrash.enableKillProcessAfterCrash(false)
        UMConfigure.setLogEnabled(debug)
        UMConfigure.init(this,UMConfigure.DEVICE_TYPE_PHONE,"")
        // Fails early when the ad config has not been injected
        iAdConfig as AdConfigImpl
        // Lists the device-info fields the ad SDK must not upload, before ATSDK.init runs.
        ATSDK.deniedUploadDeviceInfo("mac", "imsi", "ip_v4")
        KSATInitManager.getInstance().setKSATCustomController(KsCustomController())
        ATSDK.init(this, "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY")
        BaiduATInitManager.getInstance().setBDAdConfigBuilder(
            BDAdConfig.Builder().putExtraParam("pk_change_rc", "false")
                .putExtraParam("mi_market_rc", "false"))
        BaiduATInitManager.getInstance().setBaiduATCustomController(BaiduCustomController())
        GDTATInitManager.getInstance().setGDTATCustomController(GdtCustomController())
        TTATInitManager.getInstance().setTtCustomController(TtCustomController())
        qqLoginPlugin.getOrNull()?.init()
        weChatLoginPlugin.getOrNull()?.init()
        // Uses getChannel, so a saved override channel is reported here.
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", debug, CrashReport.UserStrategy(this).also {
            it.setAppChannel( getChannel())
        })
        CrashReport.setIsDevelopmentDevice(this, debug)
    }


}
