package ads

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.inject.AppComponent
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.interstitial.api.ATInterstitialListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.garvevia.base.ad.AdConfigImpl
import com.garvevia.base.ad.AdManager
import com.garvevia.base.ad.RewardAdLoadListener
import com.garvevia.base.di.AdEntryPoint
import com.garvevia.base.util.ContextUtils
import com.lanterel.azlpds.module.record.RewardResultCallback
import support.EntryPointUtils

/**
 * 插屏与激励广告的发起者：广告位开关见 [AdConfigImpl]，广告由 TopOn 加载和展示。
 */
object AdLauncher {
    private const val TAG = "AdLauncher"
    const val INTER_PLACEMENT_ID = "YOUR_INTER_PLACEMENT_ID"

    /** Placement of the reward video; the same id RewardAdLoadListener shows. */
    const val REWARD_PLACEMENT_ID = "YOUR_REWARD_PLACEMENT_ID"

    /**
     * Loads an interstitial for the ad slot [key] when the slot is on, and shows it if [owner] is still
     * started when it arrives.
     */
    fun show(owner: LifecycleOwner, key: String) {
        if (!AdConfigImpl.isAdEnabled(key)) return
        val activity = ContextUtils.getActivity(owner)
        val adManager = adManager(owner)
        // A new interstitial on every call; all slots share one placement id, so the key only tags
        // tracking and logs.
        val interstitial = ATInterstitial(activity, INTER_PLACEMENT_ID)
        interstitial.setAdListener(object : ATInterstitialListener {
            override fun onInterstitialAdLoaded() {
                // The ad can arrive after the owner stopped; a late ad is then dropped, not kept
                // for later.
                if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) interstitial.show(activity)
            }

            override fun onInterstitialAdLoadFail(adError: AdError) {
                Log.i(TAG, "no interstitial for $key: $adError")
            }

            override fun onInterstitialAdShow(adInfo: ATAdInfo) {
                // Counted per slot when the ad is actually shown, not when it loads.
                adManager.trackShow(key, adInfo)
            }

            override fun onInterstitialAdClose(adInfo: ATAdInfo) {
                Log.i(TAG, "interstitial closed: $key")
            }
        })
        interstitial.load()
    }

    /**
     * Asks for a reward video on [owner]: [callback] gets true once the user is rewarded, false when no
     * video loads. With the slot [key] off no video is needed and [callback] gets true at once.
     */
    fun showReward(owner: LifecycleOwner, key: String, callback: RewardResultCallback) {
        // A slot that is off grants the reward without any video.
        if (!AdConfigImpl.isAdEnabled(key)) {
            callback.invoke(true)
            return
        }
        val context = ContextUtils.getContext(owner)
        val entryPoint = EntryPointUtils.get(context.applicationContext, AdEntryPoint::class.java)
        // The auto ad loads on its own; the result reaches the callback through
        // RewardAdLoadListener.
        ATRewardVideoAutoAd.init(context, arrayOf(REWARD_PLACEMENT_ID), RewardAdLoadListener(owner, owner, entryPoint, callback))
    }

    private fun adManager(owner: LifecycleOwner): AdManager {
        val app = ContextUtils.getContext(owner).applicationContext
        // The entry point must be the AppComponent; any other type fails here with
        // ClassCastException.
        return (EntryPointUtils.get(app, AdEntryPoint::class.java) as AppComponent).adManager()
    }
}
