/*
 * Packs several unrelated small actions into one function object: kind picks the branch, target is
 * cast to the type that branch needs, and the result comes back as Any? for the caller to cast.
 * BaseApplication uses kind 0 as a lazy initializer, and MultiClickListener invokes it after
 * debouncing. Pairing a kind with the wrong target type throws ClassCastException.
 */
package com.garvevia.base.base

import android.content.Intent
import android.os.Bundle
import callback.ActionCallback
import com.garvevia.base.base.buyvip.BaseBuyVipActivity
import com.garvevia.base.base.buyvip.BuyVipPaymentAction
import com.garvevia.base.data.bean.ChannelGroups
import com.garvevia.base.page.WebActivity
import com.garvevia.base.util.ContextUtils
import com.garvevia.base.util.DeviceUtils
import com.garvevia.login.wechat.LoginPluginWeChatImpl
import com.garvevia.login.wechat.wxapi.WXEntryActivity
import com.lanterel.azlpds.module.main.MineFragment
import com.lanterel.azlpds.module.record.VideoPlayerActivity
import com.nopever.viewx.data.DialogConfig
import com.nopever.viewx.dialog.UniversalDialogFragment
import common.ToastUtils
import kotlin.time.AbstractLongTimeSource

class DeferredAction(val kind: Int, val target: Any) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> BackgroundLifecycleObserver(target as BaseApplication)

            // With no plan selected, a toast asks the user to pick one. Otherwise payment runs
            // behind a loading indicator.
            1 -> { val activity = target as BaseBuyVipActivity
                val group = activity.viewModel.selectedGroup.value
                if (group == null) {
                    ToastUtils.show(activity, "请先选择会员套餐")
                } else {
                    activity.launchWithLoading("正在支付", BuyVipPaymentAction(activity, group, null))
                }
                Unit
            }

            // Returns the url extra of the hosting activity's intent, or null when it is absent.
            2 -> (target as WebActivity).requireActivity().intent.getStringExtra("url")
            3 -> {
                // VIP users get nothing. Other users open FragmentAttachActivity, which receives
                // the fragment class name as a serializable string extra.
                if (!DeviceUtils.isVip()) {
                    val fragment = target as MineFragment
                    val context = ContextUtils.getContext(fragment)
                    val fragmentClassName = "com.lanterel.azlpds.module.main.BuyVipActivity"
                    fragment.startActivity(Intent(context, FragmentAttachActivity::class.java).apply {
                        putExtras(Bundle().apply { putSerializable("fragmentClass", fragmentClassName) })
                    }, null)
                }
                Unit
            }

            4 -> { val binding = (target as VideoPlayerActivity).binding
                // 2000 ms means the controller hides after 2 seconds.
                binding.playerView.setControllerShowTimeoutMs(2000)
                Unit
            }

            5 -> (target as AbstractLongTimeSource).markNow()
            6 -> { (target as ActionCallback).run()
                Unit
            }

            // Falls back to a default DialogConfig when there are no arguments or the key is
            // missing.
            7 -> (target as UniversalDialogFragment).arguments?.getParcelable<DialogConfig>("dialog_config") ?: DialogConfig()
            else -> ((target as WXEntryActivity).weChatImpl as LoginPluginWeChatImpl).api
        }
    }
}
