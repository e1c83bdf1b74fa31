/*
 * Receives playback events for one shown rewarded video and reports the reward through the given
 * callback. Each event reaches the app-wide reward listener by casting the entry point to
 * AppComponent and asking its ad manager for it. Only clicks and play starts are forwarded to that
 * listener, and only onReward calls the callback, always with true.
 */
package com.garvevia.base.ad;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener;
import com.garvevia.base.di.AdEntryPoint;
import com.lanterel.azlpds.module.record.RewardResultCallback;

import app.inject.AppComponent;

/**
 * 激励广告播放事件监听。
 */
public final class RewardAdEventListener extends ATRewardVideoAutoEventListener {

    /**
     * Cast to AppComponent on every event, so any other implementation makes each callback throw
     * ClassCastException.
     */
    public final AdEntryPoint entryPoint;
    public final RewardResultCallback rewardCallback;

    public RewardAdEventListener(
            AdEntryPoint entryPoint,
            RewardResultCallback rewardCallback) {
        this.entryPoint = entryPoint;
        this.rewardCallback = rewardCallback;
    }

    @Override
    public final void onReward(ATAdInfo adInfo) {
        ((AppComponent) entryPoint).adManager().rewardEventListener.getClass();
        rewardCallback.invoke(Boolean.TRUE);
    }

    @Override
    public final void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
        ((AppComponent) entryPoint).adManager().rewardEventListener.getClass();
    }

    @Override
    public final void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
        ((AppComponent) entryPoint).adManager().rewardEventListener.onRewardedVideoAdPlayClicked(adInfo);
    }

    @Override
    public final void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
        ((AppComponent) entryPoint).adManager().rewardEventListener.getClass();
    }

    @Override
    public final void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
        ((AppComponent) entryPoint).adManager().rewardEventListener.onRewardedVideoAdPlayStart(adInfo);
    }

    @Override
    public final void onRewardedVideoAdClosed(ATAdInfo adInfo) {
        ((AppComponent) entryPoint).adManager().rewardEventListener.getClass();
    }
}
