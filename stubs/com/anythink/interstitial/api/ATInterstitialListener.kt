// Stand-in for TopOn's com.anythink.interstitial.api.ATInterstitialListener: the events of an interstitial.
package com.anythink.interstitial.api

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

interface ATInterstitialListener {
    fun onInterstitialAdLoaded()

    fun onInterstitialAdLoadFail(adError: AdError)

    fun onInterstitialAdShow(adInfo: ATAdInfo)

    fun onInterstitialAdClose(adInfo: ATAdInfo)
}
