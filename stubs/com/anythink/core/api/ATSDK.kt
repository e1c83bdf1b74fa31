// Stand-in for the TopOn (AnyThink) SDK entry point com.anythink.core.api.ATSDK. It contacts no ad server:
// every load is answered on the main thread with no fill, unless a test sets `testFill`.
package com.anythink.core.api

import android.content.Context
import android.os.Handler
import android.os.Looper

object ATSDK {
    @JvmStatic
    var isInited = false
        private set

    @JvmStatic
    var appId: String? = null
        private set

    /** Device-info fields the app does not allow the SDK to upload. */
    @JvmStatic
    val deniedDeviceInfo = LinkedHashSet<String>()

    /** Test-only: when true, every load of the initialised SDK fills. */
    @JvmStatic
    var testFill = false

    /** Test-only reading: the placement ids whose ads were shown, in order. */
    @JvmStatic
    val shownPlacements = ArrayList<String>()

    @JvmStatic
    fun init(context: Context, appId: String, appKey: String) {
        this.appId = appId
        isInited = true
    }

    @JvmStatic
    fun deniedUploadDeviceInfo(vararg keys: String) {
        deniedDeviceInfo.addAll(keys)
    }

    /** Answers a load of [placementId] later on the main thread, as the SDK does. */
    internal fun answerLoad(placementId: String, format: String, onFill: (ATAdInfo) -> Unit, onFail: (AdError) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            when {
                !isInited -> onFail(AdError("2002", "SDK not initialized"))
                testFill -> onFill(ATAdInfo(placementId, format))
                else -> onFail(AdError("4001", "no fill"))
            }
        }
    }

    internal fun recordShow(info: ATAdInfo) {
        shownPlacements.add(info.placementId)
    }
}
