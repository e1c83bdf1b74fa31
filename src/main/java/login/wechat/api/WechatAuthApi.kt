package login.wechat.api

import com.garvevia.login.wechat.data.bean.AccessToken
import com.garvevia.login.wechat.data.bean.WxUserInfo

import r8.f_2
import r8.t

/**
 * 微信开放授权接口
 */
interface WechatAuthApi {
    /**
     * 获取access token
     */
    @f_2("sns/oauth2/access_token?grant_type=authorization_code")
    suspend fun getAccessToken(
        @t("code") code: String,
        @t("appid") appId: String,
        @t("secret") secret: String
    ): AccessToken?

    /**
     * 刷新access token
     */
    @f_2("sns/oauth2/refresh_token?grant_type=refresh_token")
    suspend fun refreshAccessToken(
        @t("refresh_token") refreshToken: String,
        @t("appid") appId: String
    ): AccessToken?

    /**
     * 获取微信用户信息
     */
    @f_2("sns/userinfo")
    suspend fun getWxUserInfo(
        @t("access_token") accessToken: String,
        @t("openid") openId: String
    ): WxUserInfo?
}
