/*
 * Handles clicks on the recording float and the settings float, choosing its action by the case
 * index fixed at construction. Case 0 stops ScreenRecordService if it is listed as running, marks
 * the fragment as not recording, hides the record float and dismisses the settings float. Case 1
 * builds and shows the settings float from a fresh builder, and case 2 stops the service without
 * checking whether it runs. Any other index only dismisses the settings float. Floats are reached
 * through FloatingViewRegistry by the string tags "FX_DEFAULT_TAG" and "SETTING_FLOAT", so case 1
 * must set the same tag that the dismiss calls use.
 */
package com.lanterel.azlpds.module.home

import android.app.ActivityManager
import android.app.Application
import android.content.Intent
import android.view.View
import com.hbisoft.hbrecorder.ScreenRecordService
import com.lanterel.azlpds.R
import com.petterp.floatingx.assist.FxDisplayMode
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.FxScopeType
import floatconfig.FloatingConfig
import floating.FloatingViewRegistry
import app.tasks.FloatingBuilderFactory

class FloatingClickListener(
    private val fragment: HomeFragment,
    private val caseIndex: Int
) : (View) -> Unit {
    override fun invoke(p1: View): Unit {
        when (caseIndex) {
            0 -> {
                val recorder = fragment.recorder
                if (recorder != null) {
                    // Without a recorder the running-service check is skipped, but the state reset
                    // and float removal after it still run.
                    val activityManager = recorder.d.getSystemService("activity") as ActivityManager?
                    if (activityManager != null) {
                        // Stop the recording service only when it is still running
                        for (info in activityManager.getRunningServices(Int.MAX_VALUE)) {
                            // Services are matched by fully qualified class name, and the loop
                            // stops at the first match.
                            if (ScreenRecordService::class.java.name == info.service.className) {
                                val current = fragment.recorder
                                if (current != null) {
                                    val context = current.d
                                    context.stopService(Intent(context, ScreenRecordService::class.java))
                                }
                                break
                            }
                        }
                    }
                }
                // Observers of isRecording, such as RecordStateObserver, react to this by showing
                // the setting and close buttons and resetting the timer text.
                fragment.isRecording.value = false
                FloatingViewRegistry.controller("FX_DEFAULT_TAG").hide()
                FloatingViewRegistry.controller("SETTING_FLOAT").dismiss()
            }
            1 -> {
                val builder = FloatingBuilderFactory.create()
                val context = fragment.requireContext()
                // FloatingConfig takes an Application, so any other Context is widened through its
                // applicationContext.
                if (context is Application) {
                    builder.application = context
                } else {
                    builder.application = context.applicationContext as Application
                }
                builder.layoutId = R.layout.dialog_setting
                builder.scope = FxScopeType.SYSTEM_AUTO
                builder.tag = "SETTING_FLOAT"
                builder.gravity = FxGravity.CENTER
                builder.displayMode = FxDisplayMode.ClickOnly
                // SettingFloatListener receives this float's lifecycle callbacks and keeps a
                // reference to the fragment.
                builder.lifecycleListeners.add(SettingFloatListener(fragment))
                val application = builder.application
                    ?: throw IllegalStateException("context == null, please call AppHelper.setContext(context) to set context")
                // The config starts from the builder's tag, application, lists, scope and safe
                // area, and the remaining fields are then copied one by one; any field not set
                // above keeps whatever FloatingBuilderFactory gave the builder.
                val config = FloatingConfig(
                    builder.tag,
                    application,
                    builder.includeList,
                    builder.excludeList,
                    builder.installAll,
                    builder.scope,
                    builder.safeArea
                )
                config.setEnabled(false)
                config.layoutId = builder.layoutId
                config.gravity = builder.gravity
                config.displayMode = builder.displayMode
                config.offsetX = builder.offsetX
                config.offsetY = builder.offsetY
                config.edgeOffset = builder.edgeOffset
                config.configStorage = builder.configStorage
                config.scrollListener = builder.scrollListener
                config.debugLog = false
                config.animator = builder.animator
                config.lifecycleListeners = builder.lifecycleListeners
                config.setEnabled(false)
                // Only an exact SYSTEM scope gets the "system" tag, so the SYSTEM_AUTO set above
                // yields "app".
                if (builder.scope == FxScopeType.SYSTEM) {
                    config.setScopeTag("system")
                } else {
                    config.setScopeTag("app")
                }
                // The float is shown as soon as it is registered, under the "SETTING_FLOAT" tag
                // that other handlers pass to controller to dismiss it.
                FloatingViewRegistry.createAndRegister(config).show()
            }
            2 -> {
                // Unlike case 0, this leaves isRecording and both floats unchanged.
                val recorder = fragment.recorder
                if (recorder != null) {
                    val context = recorder.d
                    context.stopService(Intent(context, ScreenRecordService::class.java))
                }
            }
            else -> {
                FloatingViewRegistry.controller("SETTING_FLOAT").dismiss()
            }
        }
    }
}
