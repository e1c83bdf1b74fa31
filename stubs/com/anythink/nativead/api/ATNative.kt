// Stand-in for TopOn's com.anythink.nativead.api.ATNative. Requests are answered by ATSDK (no fill unless a
// test sets ATSDK.testFill).
package com.anythink.nativead.api

import android.content.Context
import com.anythink.core.api.ATSDK

class ATNative(context: Context, val placementId: String, private val listener: ATNativeNetworkListener) {
    private var loaded: NativeAd? = null

    fun makeAdRequest() {
        ATSDK.answerLoad(placementId, "Native", {
            loaded = NativeAd(it)
            listener.onNativeAdLoaded()
        }, { listener.onNativeAdLoadFail(it) })
    }

    /** The loaded ad, handed out once. */
    fun getNativeAd(): NativeAd? = loaded.also { loaded = null }
}
