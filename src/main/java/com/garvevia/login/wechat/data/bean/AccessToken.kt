package com.garvevia.login.wechat.data.bean

/** WeChat's answer to sns/oauth2/access_token and refresh_token. */
data class AccessToken(
    val access_token: String? = null,
    val expires_in: Int = 0,
    val refresh_token: String? = null,
    val openid: String? = null,
    val unionid: String? = null,
)
