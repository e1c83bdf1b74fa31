/*
 * Holds a payload whose Android version, device model, app version, device id and channel id
 * default to values read from Build, the package manager and the application context, so callers
 * usually pass only activity_id and tracking_type.
 */
package com.garvevia.base.data.bean

import android.os.Build
import com.garvevia.base.data.net.BaseApiService
import util.AppUtils

/**
 * Defaults are evaluated on each construction, and channelId casts the application context to
 * BaseApplication, throwing ClassCastException if it is anything else.
 */
data class StoreUpload(
    val android_version: String = Build.VERSION.SDK_INT.toString(),
    val model: String = Build.MODEL,
    val ad_id: String = "YOUR_AD_ID",
    val status: Int = 0,
    val user_id: String = "",
    val app_version: String = AppUtils.context.packageManager.getPackageInfo(
        AppUtils.context.packageName,
        0
    ).versionName,
    val device_id: String = BaseApiService.deviceId,
    val channel_id: Int = AppUtils.context.channelId(),
    val type: Int = 1,
    val activity_id: String?,
    val tracking_type: Int
)

/** The app's channel code, as BaseApplication.getChannelCode reads it. */
fun android.content.Context.channelId(): Int = (applicationContext as com.garvevia.base.base.BaseApplication).getChannelCode()
