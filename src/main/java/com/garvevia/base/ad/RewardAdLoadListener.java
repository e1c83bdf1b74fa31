/*
 * Turns the SDK's auto-load callbacks into a single show of the rewarded video, handing the result
 * callback to a new RewardAdEventListener that reports the reward. loadPending is the only state:
 * the constructor sets it and it is cleared right after show. Once cleared, later load events are
 * dropped.
 */
package com.garvevia.base.ad;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener;
import com.garvevia.base.di.AdEntryPoint;
import com.garvevia.base.util.ContextUtils;
import com.lanterel.azlpds.module.record.RewardResultCallback;

/**
 * 激励广告自动加载回调：宿主处于 STARTED 及以上状态时展示一次，展示前加载失败时回调 false。
 */
public final class RewardAdLoadListener implements ATRewardVideoAutoLoadListener {

    public final LifecycleOwner lifecycleOwner;
    public final LifecycleOwner hostOwner;
    public final AdEntryPoint entryPoint;
    public final RewardResultCallback rewardCallback;
    public boolean loadPending;

    public RewardAdLoadListener(
            LifecycleOwner lifecycleOwner,
            LifecycleOwner hostOwner,
            AdEntryPoint entryPoint,
            RewardResultCallback rewardCallback) {
        this.lifecycleOwner = lifecycleOwner;
        this.hostOwner = hostOwner;
        this.entryPoint = entryPoint;
        this.rewardCallback = rewardCallback;
        this.loadPending = true;
    }

    @Override
    public final void onRewardVideoAutoLoaded(String placementId) {
        if (!loadPending) {
            return;
        }
        // Below STARTED the ad is not shown and loadPending stays true, so the next load event
        // tries again. The placementId argument is not used; show always gets the fixed id below.
        if (lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            // The lifecycle is checked on lifecycleOwner, but the activity passed to show comes
            // from hostOwner.
            Activity activity = ContextUtils.getActivity(hostOwner);
            ATRewardVideoAutoAd.show(activity, "YOUR_REWARD_PLACEMENT_ID", new RewardAdEventListener(entryPoint, rewardCallback));
            loadPending = false;
        }
    }

    @Override
    public final void onRewardVideoAutoLoadFail(String placementId, AdError adError) {
        // Gated by loadPending: a failure of a later auto load, after an ad was shown, reports nothing.
        if (loadPending) {
            rewardCallback.invoke(Boolean.FALSE);
        }
    }
}
