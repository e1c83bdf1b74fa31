// Stand-in for TopOn's com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener: the events of a shown
// reward video; a listener overrides the ones it needs.
package com.anythink.rewardvideo.api

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

abstract class ATRewardVideoAutoEventListener {
    open fun onReward(adInfo: ATAdInfo) {}

    open fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo) {}

    open fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo) {}

    open fun onRewardedVideoAdPlayFailed(adError: AdError, adInfo: ATAdInfo) {}

    open fun onRewardedVideoAdClosed(adInfo: ATAdInfo) {}

    open fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo) {}
}
