package com.garvevia.base.data.bean

import java.math.BigDecimal

/**
 * 会员套餐（服务器 api/vip/goods 下发）：名称、角标、说明、现价/原价，按 sort_order 升序展示。
 */
data class ChannelGroups(
    val id: Int = 0,
    val group_name: String? = null,
    /** 角标文字，空时隐藏角标 */
    val upper_text: String? = null,
    /** 卡片底部说明 */
    val lower_text: String? = null,
    val actual_price: BigDecimal? = null,
    val original_price: BigDecimal? = null,
    val sort_order: Int? = null,
)
