/*
 * Decides for each ad slot whether ads may load: VIP status or the forceNoAd flag blocks every
 * slot, and otherwise the server config's delivery flag for the key decides.
 */
package com.garvevia.base.ad

import com.garvevia.base.base.BaseApplication
import com.garvevia.base.config.AppConfig
import com.garvevia.base.di.AdEntryPoint
import com.garvevia.base.util.DeviceUtils
import common.CommonUtils
import support.EntryPointUtils

/**
 * 默认广告配置：广告位是否开启以服务器下发的服务配置为准（is_delivery）；会员、以及渠道配置里
 * 选了“强制无广告”（forceNoAd）时不展示广告。
 */
class AdConfigImpl : AdConfig {

    override fun isEnabled(key: String): Boolean {
        val app = BaseApplication.application
        // These checks run before the config lookup, so blocked users never reach the entry point;
        // a missing forceNoAd flag counts as false.
        if (DeviceUtils.isVip() || CommonUtils.sp(app).getBoolean("forceNoAd", false)) return false
        val config = EntryPointUtils.get(app, AdEntryPoint::class.java)
            .configManagerProvider.get() as AppConfig
        return config.isDelivered(key)
    }

    companion object {
        /** Asks the application's ad config (this class, or a plugin found by AdConfigFactory). */
        @JvmStatic
        fun isAdEnabled(key: String): Boolean = BaseApplication.application.iAdConfig.isEnabled(key)
    }
}
