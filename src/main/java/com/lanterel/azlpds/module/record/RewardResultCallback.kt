package com.lanterel.azlpds.module.record

import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.garvevia.base.util.ContextUtils

/**
 * 激励广告的结果：看完得到奖励时执行 [onRewarded]；没有广告可看时提示稍后再试。
 * Asked through ads.AdLauncher.showReward.
 */
class RewardResultCallback(val owner: LifecycleOwner, val onRewarded: () -> Unit) : (Boolean) -> Unit {

    /**
     * The reward is only handed out when true. On false the user gets a toast, nothing is retried,
     * and [onRewarded] is not run.
     */
    override fun invoke(rewarded: Boolean) {
        if (rewarded) {
            onRewarded()
        } else {
            Toast.makeText(ContextUtils.getContext(owner), "暂无可观看的广告，请稍后再试", Toast.LENGTH_SHORT).show()
        }
    }
}
