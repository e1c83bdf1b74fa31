// Stand-in for TopOn's com.anythink.interstitial.api.ATInterstitial. Loads are answered by ATSDK (no fill
// unless a test sets ATSDK.testFill); a shown interstitial puts nothing on screen: it reports show, then close.
package com.anythink.interstitial.api

import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK

class ATInterstitial(context: Context, val placementId: String) {
    private var listener: ATInterstitialListener? = null
    private var loaded: ATAdInfo? = null

    fun setAdListener(listener: ATInterstitialListener?) {
        this.listener = listener
    }

    fun load() {
        ATSDK.answerLoad(placementId, "Interstitial", {
            loaded = it
            listener?.onInterstitialAdLoaded()
        }, { listener?.onInterstitialAdLoadFail(it) })
    }

    fun isAdReady() = loaded != null

    fun show(activity: Activity) {
        val info = loaded ?: return
        loaded = null
        ATSDK.recordShow(info)
        listener?.onInterstitialAdShow(info)
        listener?.onInterstitialAdClose(info)
    }
}
