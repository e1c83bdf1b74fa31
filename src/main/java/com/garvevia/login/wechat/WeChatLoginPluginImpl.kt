package com.garvevia.login.wechat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.Toast
import com.garvevia.base.data.net.BaseApiService
import com.garvevia.base.util.CommonUtil
import com.garvevia.commonbase.bean.MemberUserInfo
import com.garvevia.commonbase.plugin.login.ILoginPlugin.LoginType
import com.garvevia.commonbase.plugin.login.LoginPlugin
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import login.wechat.api.WechatAuthApi

/**
 * WeChat sign-in: WeChat answers an authorization code at WXEntryActivity, which is exchanged for
 * the openid and the profile, then the app's server signs the member in. Each attempt ends in one
 * value of [results] (null when cancelled or failed), which the login page collects.
 */
class WeChatLoginPluginImpl(
    val application: Application,
    val authApi: WechatAuthApi,
    val apiService: BaseApiService
) : LoginPlugin {

    /** The WeChat SDK's handle, created before consent and registered after it. */
    lateinit var api: IWXAPI
        private set

    /**
     * This scope is never cancelled here, so an exchange goes on after WXEntryActivity has closed.
     */
    private val scope = MainScope()
    /**
     * With no collector the value is lost, because there is no replay. With a slow collector, one
     * result can wait in the buffer, so tryEmit does not fail.
     */
    private val _results = MutableSharedFlow<MemberUserInfo?>(extraBufferCapacity = 1)
    val results: SharedFlow<MemberUserInfo?> get() = _results

    override val loginType = LoginType.WECHAT

    override fun preInit() {
        // preInit must run before init or login, otherwise api is uninitialized and they throw.
        api = WXAPIFactory.createWXAPI(application, APP_ID, true)
    }

    override fun init() {
        api.registerApp(APP_ID)
    }

    override fun login(activity: Activity) {
        val req = SendAuth.Req().apply {
            // snsapi_userinfo is the scope that lets sns/userinfo answer the nickname and avatar.
            scope = "snsapi_userinfo"
            // WeChat echoes the state back, and onAuthResp rejects any answer without it.
            state = STATE
        }
        // When the request cannot be sent, the attempt ends at once with null.
        if (!api.sendReq(req)) finish(null, "微信登录失败，请稍后重试")
    }

    /** WeChat's answer, handed on by WXEntryActivity. */
    fun onAuthResp(resp: BaseResp) {
        // Only ERR_OK carrying our state gives a code. A refusal, a cancel or a foreign state all
        // end as cancelled.
        val code = (resp as? SendAuth.Resp)?.takeIf { it.errCode == BaseResp.ErrCode.ERR_OK && it.state == STATE }?.code
        if (code == null) {
            finish(null, "已取消登录")
            return
        }
        scope.launch {
            // Any exception in the exchange or in the server sign-in ends the attempt as failed.
            val user = runCatching {
                authApi.getAccessToken(code, APP_ID, APP_SECRET)?.let { token ->
                    val openid = token.openid ?: return@let null
                    // The profile may be null. The sign-in goes ahead without a nickname and
                    // avatar.
                    val profile = authApi.getWxUserInfo(token.access_token.orEmpty(), openid)
                    CommonUtil.signIn(apiService, loginType, openid, profile?.nickname, profile?.headimgurl)
                }
            }.getOrNull()
            // Exactly one result per attempt. The toast shows only on failure.
            finish(user, if (user == null) "登录失败，请稍后重试" else null)
        }
    }

    /** WeChat keeps no session in the app: signing out is the server-side member's. */
    override fun logout(context: Context) = Unit

    /**
     * The toast uses the application, because the page that asked may already be gone.
     */
    private fun finish(user: MemberUserInfo?, message: String?) {
        message?.let { Toast.makeText(application, it, Toast.LENGTH_SHORT).show() }
        _results.tryEmit(user)
    }

    companion object {
        const val APP_ID = "YOUR_WECHAT_APP_ID"
        const val APP_SECRET = "YOUR_WECHAT_APP_SECRET"
        private const val STATE = "azlpds_login"
    }
}
