package com.garvevia.base.base.buyvip

import com.garvevia.base.data.bean.ChannelGroups
import com.garvevia.base.util.CommonUtil
import com.garvevia.pay.alipay.AlipayClient
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import common.ToastUtils
import kotlinx.coroutines.flow.flowOf

/**
 * 支付选中的会员套餐：服务器下单、支付宝付款，再把服务器的订单状态交给 [BuyVipOrderCollector]。
 * 只有服务器的订单状态能让用户成为会员。[client] 为空时用应用的 AlipayClient。
 */
class BuyVipPaymentAction(
    val activity: BaseBuyVipActivity,
    val group: ChannelGroups,
    val client: AlipayClient?,
) : suspend (QMUITipDialog) -> Unit {

    override suspend fun invoke(tipDialog: QMUITipDialog) {
        // Membership belongs to an account, so a guest signs in first.
        val user = CommonUtil.userInfo.value
        if (user == null) {
            // launchWithLoading leaves dismissing to the action, so this early return must close
            // the dialog itself.
            tipDialog.dismiss()
            ToastUtils.show(activity, "请先登录后再开通会员")
            return
        }
        // An injected client wins; otherwise the page's client is looked up at call time. user_id
        // ties the order to this account.
        val status = (client ?: activity.alipayClient).pay(activity.requireActivity(), group, user.user_id)
        if (status.pay_status == 1) {
            // The server made the member VIP: load the member again before the page closes, so the Mine
            // page shows it. A failed reload leaves the old info until the next load.
            runCatching { CommonUtil.refreshUserInfo(activity.apiService) }
        }
        // Every status goes to the collector, paid or not, and the collector is given the dialog.
        flowOf(status).collect(BuyVipOrderCollector(tipDialog, activity))
    }
}
