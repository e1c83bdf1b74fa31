// Stands in for WeChat's sign-in API (sns/oauth2/access_token, sns/oauth2/refresh_token and sns/userinfo, as
// login.wechat.api.WechatAuthApi declares them, reached at the address of ServiceFactory index 9): LocalServer
// serves it on its loopback port, answering as WeChat does, all state in memory.
package server

import com.garvevia.login.wechat.data.bean.AccessToken
import com.garvevia.login.wechat.data.bean.WxUserInfo
import java.util.UUID

/**
 * WeChat's sign-in API for runs and tests. A code that [register] gave, used once, gives an access token and a
 * refresh token of its user; a refresh token gives a new access token; an access token with its openid gives
 * that user's profile. Anything else gets WeChat's error answer (errcode, errmsg). [reset] forgets all of it.
 */
class WechatAuthServer {

    private val codes = HashMap<String, WxUserInfo>()
    /** The tokens issued, each to the user it was issued for. */
    private val accessTokens = HashMap<String, WxUserInfo>()
    private val refreshTokens = HashMap<String, WxUserInfo>()

    /** WeChat's user [user] (its openid, nickname and headimgurl) signs in with [code], once. */
    @Synchronized
    fun register(code: String, user: WxUserInfo) {
        codes[code] = user
    }

    @Synchronized
    fun reset() {
        codes.clear()
        accessTokens.clear()
        refreshTokens.clear()
    }

    /** The answer to the call [path] (e.g. "sns/userinfo") with its [query]. */
    @Synchronized
    fun answer(path: String, query: Map<String, String>): Any = when (path) {
        "sns/oauth2/access_token" -> codes.remove(query["code"])?.let { issue(it, UUID.randomUUID().toString()) }
            ?: error(40029, "invalid code")
        "sns/oauth2/refresh_token" -> query["refresh_token"]?.let { token -> refreshTokens[token]?.let { issue(it, token) } }
            ?: error(40030, "invalid refresh_token")
        else -> accessTokens[query["access_token"]]?.takeIf { it.openid == query["openid"] }
            ?: error(40001, "invalid credential, access_token is invalid or not latest")
    }

    /**
     * Tokens here never expire, though 7200 seconds is reported; WeChat rejects an access token
     * once that time has passed.
     */
    private fun issue(user: WxUserInfo, refreshToken: String): AccessToken {
        val token = UUID.randomUUID().toString()
        accessTokens[token] = user
        refreshTokens[refreshToken] = user
        return AccessToken(token, 7200, refreshToken, user.openid, user.unionid)
    }

    private fun error(code: Int, message: String) = mapOf("errcode" to code, "errmsg" to message)
}
