package com.garvevia.base.data.bean

/**
 * 服务器创建的订单：订单号与交给支付宝的支付串。
 */
data class OrderCreate(
    val order_no: String = "",
    val pay_info: String = "",
) {
    /** 订单支付状态：pay_status 1 已支付，0 未支付。 */
    data class OrderStatus(
        val order_no: String = "",
        val pay_status: Int = 0,
    )
}
