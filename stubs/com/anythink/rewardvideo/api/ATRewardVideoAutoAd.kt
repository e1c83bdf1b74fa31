// Stand-in for TopOn's auto-loading reward video com.anythink.rewardvideo.api.ATRewardVideoAutoAd. Loads are
// answered by ATSDK (no fill unless a test sets ATSDK.testFill); a shown video plays nothing: it reports
// start, reward, end and close at once, then the next video of the placement loads, as the SDK's auto loading does.
package com.anythink.rewardvideo.api

import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError

object ATRewardVideoAutoAd {
    private val ready = HashMap<String, ATAdInfo>()
    private val listeners = HashMap<String, ATRewardVideoAutoLoadListener?>()

    @JvmStatic
    fun init(context: Context, placementIds: Array<String>, listener: ATRewardVideoAutoLoadListener?) {
        for (placementId in placementIds) {
            listeners[placementId] = listener
            load(placementId)
        }
    }

    private fun load(placementId: String) {
        val listener = listeners[placementId]
        ATSDK.answerLoad(placementId, "RewardedVideo", {
            ready[placementId] = it
            listener?.onRewardVideoAutoLoaded(placementId)
        }, { listener?.onRewardVideoAutoLoadFail(placementId, it) })
    }

    @JvmStatic
    fun isAdReady(placementId: String) = ready.containsKey(placementId)

    @JvmStatic
    fun show(activity: Activity, placementId: String, listener: ATRewardVideoAutoEventListener) {
        val info = ready.remove(placementId)
        if (info == null) {
            listener.onRewardedVideoAdPlayFailed(AdError("4002", "ad not ready"), ATAdInfo(placementId, "RewardedVideo"))
            return
        }
        ATSDK.recordShow(info)
        listener.onRewardedVideoAdPlayStart(info)
        listener.onReward(info)
        listener.onRewardedVideoAdPlayEnd(info)
        listener.onRewardedVideoAdClosed(info)
        load(placementId)
    }
}
