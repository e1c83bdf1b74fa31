package com.garvevia.base.ad

import android.util.Log
import com.anythink.core.api.ATAdInfo
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import com.garvevia.base.config.ConfigStore

/**
 * 广告展示的记账：每次展示按广告位计入 [ConfigStore]；激励视频的事件由 [rewardEventListener] 汇总。
 * One per application component (AppComponent.adManager()).
 */
class AdManager(val configStore: ConfigStore) {

    @JvmField
    val rewardEventListener: ATRewardVideoAutoEventListener = object : ATRewardVideoAutoEventListener() {
        override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo) {
            // Every rewarded play start counts under REWARD_KEY, whatever the ad's own placement.
            trackShow(REWARD_KEY, adInfo)
        }

        override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo) {
            // Clicks are only logged, never counted.
            Log.i(TAG, "reward ad clicked: $adInfo")
        }
    }

    /** Counts a show of the ad slot [key] and keeps the time of the last show. */
    fun trackShow(key: String, adInfo: ATAdInfo) {
        ConfigStore.trackShow(configStore, key, adInfo)
        ConfigStore.handleShow(configStore, adInfo)
    }

    companion object {
        private const val TAG = "AdManager"

        /** Service key of the reward video slot. */
        const val REWARD_KEY = "reward_ad"
    }
}
