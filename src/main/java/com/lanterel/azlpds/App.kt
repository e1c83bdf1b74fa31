/*
 * Sets up ad placement when the app starts. Fragment classes are mapped to interstitial and native
 * slot names, their keys are merged into one page set, and a lifecycle callback is registered with
 * both that set and a dispatcher built from the same maps.
 */
package com.lanterel.azlpds

import app.inject.CallbackDispatcher
import com.garvevia.base.ad.AdActivityLifecycleCallbacks
import com.garvevia.base.ad.AdConfig
import com.garvevia.base.ad.AdConfigImpl
import com.lanterel.azlpds.module.main.MineFragment
import com.lanterel.azlpds.module.record.DownloadRecordFragment
import com.lanterel.azlpds.module.record.RecordFragment
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class App : Hilt_App() {

    override fun onCreate() {
        super.onCreate()
        val interstitialSlots = mapOf<Class<*>, String>(
            DownloadRecordFragment::class.java to "inter_ad_tab"
        )
        // All three fragments share the same native slot name.
        val nativeSlots = mapOf<Class<*>, String>(
            MineFragment::class.java to "native_ad_mine",
            RecordFragment::class.java to "native_ad_mine",
            DownloadRecordFragment::class.java to "native_ad_mine"
        )

        val adConfig: AdConfig = adConfig()
        // This is a set union, so DownloadRecordFragment, which is in both maps, counts once,
        // giving three pages in all.
        val adPages = interstitialSlots.keys + nativeSlots.keys
        val matchCallback = CallbackDispatcher(0, interstitialSlots, nativeSlots)
        // Lifecycle registration relies on the default ad configuration implementation.
        adConfig as AdConfigImpl
        registerActivityLifecycleCallbacks(AdActivityLifecycleCallbacks(adPages, matchCallback))
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
