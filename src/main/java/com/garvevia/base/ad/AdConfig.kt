package com.garvevia.base.ad

/**
 * 广告配置：某个广告位（服务配置的 key_name，如 "inter_ad_tab"）现在能否加载广告。
 */
interface AdConfig {
    /**
     * key is a slot's key_name; false means no ad may load.
     */
    fun isEnabled(key: String): Boolean
}
