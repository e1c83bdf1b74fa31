// Stand-in for TopOn's com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener: the result of an auto load.
package com.anythink.rewardvideo.api

import com.anythink.core.api.AdError

interface ATRewardVideoAutoLoadListener {
    fun onRewardVideoAutoLoaded(placementId: String)

    fun onRewardVideoAutoLoadFail(placementId: String, adError: AdError)
}
