/*
 * Keeps the application's activity list to live activities. For each newly created activity, it
 * may pin a grey label showing the device id to the top-end corner of the window. The app config
 * is resolved once, at construction, through BaseApplication.application, so the application must
 * be set before this class is built.
 */
package com.garvevia.base.base

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.garvevia.base.config.AppConfig
import com.garvevia.base.data.bean.ServiceConfig
import com.garvevia.base.data.net.DeviceInfo
import com.garvevia.base.di.AdEntryPoint
import common.CommonUtils
import support.EntryPointUtils

class DebugOverlayCallbacks(val app: BaseApplication) : BaseActivityLifecycleCallbacks() {

    val config: AppConfig = EntryPointUtils.get(BaseApplication.application, AdEntryPoint::class.java).configManagerProvider.get() as AppConfig

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        super.onActivityCreated(activity, bundle)
        app.activities.add(activity)
        // The device id is shown only after consent and while the splash ad is not delivered
        val show = CommonUtils.sp(app).getBoolean("READ_AND_AGREE", false) &&
            config.getServiceConfigs().find { (it as ServiceConfig).key_name == "splash_ad" }.let { it == null || !(it as ServiceConfig).is_delivery }
        if (!show) return
        ((activity.window.decorView as? FrameLayout) ?: return).run {
            // The tag check stops a second label from being added to the same window; return@run
            // leaves only this block.
            if (findViewWithTag<View>("global_debug_text_view_tag") != null) return@run
            addView(TextView(activity).apply {
                text = DeviceInfo.deviceId
                textSize = 14f
                // As a literal, 0xFF999999 is outside Int range, so toInt produces the opaque grey
                // ARGB value.
                setTextColor(0xFF999999.toInt())
                tag = "global_debug_text_view_tag"
            }, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // TOP is implied by the default, placing the label at the top end corner.
                gravity = Gravity.END
                topMargin = CommonUtils.dp(52)
                rightMargin = CommonUtils.dp(20)
            })
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        super.onActivityDestroyed(activity)
        // Removing the entry keeps destroyed activities from being held in the list.
        app.activities.remove(activity)
    }
}
