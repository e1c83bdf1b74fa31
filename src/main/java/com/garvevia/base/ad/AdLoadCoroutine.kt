/*
 * Loads one native ad as a suspending step: it finds the target view, waits for TopOn's callback
 * as a single result, then shows or hides the view, records a show, and reports whether an ad was
 * filled.
 */
package com.garvevia.base.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.inject.AppComponent
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.NativeAd
import com.garvevia.base.di.AdEntryPoint
import com.lanterel.azlpds.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 原生广告加载（页面恢复时运行）：向 TopOn 请求 [codeId] 的原生广告并填进 [container]，
 * 未给出时填进页面里的 native_ad_view；没有广告时该视图隐藏。[onResult] 得到是否填充。
 */
class AdLoadCoroutine(
    val container: ViewGroup?,
    val owner: LifecycleOwner,
    val codeId: String,
    val entryPoint: AdEntryPoint,
    val onResult: ((Boolean) -> Unit)?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With no container and no native_ad_view in the page, it returns before any request and
        // onResult is not called.
        val adView = container ?: findAdView() ?: return
        // The isActive checks let only the first callback resume the coroutine and skip resuming
        // after cancellation; cancelling does not stop the request itself.
        val nativeAd = suspendCancellableCoroutine<NativeAd?> { cont ->
            lateinit var atNative: ATNative
            // lateinit lets the listener read atNative, which is assigned before makeAdRequest, so
            // it is set by the time a callback fires.
            atNative = ATNative(adView.context, codeId, object : ATNativeNetworkListener {
                override fun onNativeAdLoaded() {
                    if (cont.isActive) cont.resume(atNative.getNativeAd())
                }

                override fun onNativeAdLoadFail(adError: AdError) {
                    if (cont.isActive) cont.resume(null)
                }
            })
            atNative.makeAdRequest()
        }
        if (nativeAd == null) {
            adView.visibility = View.GONE
        } else {
            nativeAd.renderAdContainer(adView)
            adView.visibility = View.VISIBLE
            // Shows of native ads are counted under their placement id.
            (entryPoint as AppComponent).adManager().trackShow(codeId, nativeAd.adInfo)
        }
        onResult?.invoke(nativeAd != null)
    }

    /**
     * A fragment's view is null before it is created or after it is destroyed, so the lookup then
     * gives null.
     */
    private fun findAdView(): ViewGroup? = when (owner) {
        is Fragment -> owner.view
        is Activity -> owner.window.decorView
        else -> null
    }?.findViewById(R.id.native_ad_view)
}
