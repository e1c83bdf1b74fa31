/*
 * Pays for a membership group through Alipay. An order is created on the server and its pay string
 * is handed to Alipay's cashier on an IO thread. The server's order status is then fetched and
 * returned; the cashier's own result is only logged.
 */
package com.garvevia.pay.alipay

import android.app.Activity
import android.util.Log
import com.alipay.sdk.app.PayTask
import com.garvevia.base.data.bean.ChannelGroups
import com.garvevia.base.data.bean.OrderCreate
import com.garvevia.base.data.net.BaseApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 支付宝支付：向服务器下单，用支付串拉起支付宝收银台，最后以服务器的订单状态为准
 * （收银台的结果只说明用户做了什么）。
 */
class AlipayClient(val api: BaseApiService) {

    suspend fun pay(activity: Activity, group: ChannelGroups, userId: Int): OrderCreate.OrderStatus {
        val order = api.createOrder(
            mapOf(
                "group_id" to group.id.toString(),
                "user_id" to userId.toString(),
                "pay_type" to "alipay",
                "device_id" to BaseApiService.deviceId,
            )
        )
        // PayTask blocks until the cashier closes, so it must not run on the main thread.
        val result = withContext(Dispatchers.IO) { PayTask(activity).payV2(order.pay_info, true) }
        Log.i(TAG, "order ${order.order_no}: resultStatus=${result["resultStatus"]} ${result["memo"]}")
        // The status is fetched even when the cashier reported a cancel or failure, so the server
        // decides the outcome.
        return api.getOrderStatus(order.order_no)
    }

    private companion object {
        const val TAG = "AlipayClient"
    }
}
