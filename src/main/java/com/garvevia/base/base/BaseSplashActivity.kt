package com.garvevia.base.base

import com.garvevia.base.ad.AdConfig
import com.garvevia.base.config.AppConfig
import com.garvevia.base.data.net.BaseApiService

/** Base of the launcher page; its Hilt subclass injects the config, the server and the ad config. */
abstract class BaseSplashActivity : BaseActivity() {
    /**
     * lateinit: reading any of these before injection throws UninitializedPropertyAccessException.
     */
    lateinit var appConfig: AppConfig
    lateinit var apiService: BaseApiService
    lateinit var adConfig: AdConfig
}
