package login.wechat.api

import com.garvevia.login.wechat.data.bean.AccessToken
import com.garvevia.login.wechat.data.bean.WxUserInfo

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 微信开放授权接口
 */
interface WechatAuthApi {
    /**
     * 获取access token
     */
    @GET("sns/oauth2/access_token?grant_type=authorization_code")
    suspend fun getAccessToken(
        @Query("code") code: String,
        @Query("appid") appId: String,
        @Query("secret") secret: String
    ): AccessToken?

    /**
     * 刷新access token
     */
    @GET("sns/oauth2/refresh_token?grant_type=refresh_token")
    suspend fun refreshAccessToken(
        @Query("refresh_token") refreshToken: String,
        @Query("appid") appId: String
    ): AccessToken?

    /**
     * 获取微信用户信息
     */
    @GET("sns/userinfo")
    suspend fun getWxUserInfo(
        @Query("access_token") accessToken: String,
        @Query("openid") openId: String
    ): WxUserInfo?
}
