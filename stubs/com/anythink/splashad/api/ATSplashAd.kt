// Stand-in for TopOn's com.anythink.splashad.api.ATSplashAd. Loads are answered by ATSDK (no fill unless a
// test sets ATSDK.testFill); a shown splash puts nothing real on screen: it reports show, then dismiss.
package com.anythink.splashad.api

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK

class ATSplashAd(context: Context, val placementId: String, private val listener: ATSplashAdListener) {
    private var loaded: ATAdInfo? = null

    fun loadAd() {
        ATSDK.answerLoad(placementId, "Splash", {
            loaded = it
            listener.onAdLoaded(false)
        }, { listener.onNoAdError(it) })
    }

    fun isAdReady() = loaded != null

    /**
     * Container ignored here; TopOn's splash draws its ad in it.
     */
    fun show(activity: Activity, container: ViewGroup) {
        val info = loaded ?: return
        loaded = null
        ATSDK.recordShow(info)
        listener.onAdShow(info)
        listener.onAdDismiss(info, ATSplashAdExtraInfo(ATSplashAdExtraInfo.DISMISS_TYPE_TIMEOVER))
    }
}
