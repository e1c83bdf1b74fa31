// Stand-in for TopOn's com.anythink.splashad.api.ATSplashAdListener: the events of a splash ad.
package com.anythink.splashad.api

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

interface ATSplashAdListener {
    fun onAdLoaded(isTimeout: Boolean)

    fun onAdLoadTimeout()

    fun onNoAdError(error: AdError?)

    fun onAdShow(entity: ATAdInfo)

    fun onAdClick(entity: ATAdInfo)

    fun onAdDismiss(entity: ATAdInfo?, extra: ATSplashAdExtraInfo?)
}
