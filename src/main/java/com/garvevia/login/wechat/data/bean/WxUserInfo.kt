package com.garvevia.login.wechat.data.bean

/** WeChat's answer to sns/userinfo. */
data class WxUserInfo(
    val openid: String? = null,
    val nickname: String? = null,
    val headimgurl: String? = null,
    val unionid: String? = null,
)
