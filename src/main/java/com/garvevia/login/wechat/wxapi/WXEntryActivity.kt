package com.garvevia.login.wechat.wxapi

import android.content.Intent
import android.os.Bundle
import com.garvevia.base.base.DeferredAction
import com.garvevia.commonbase.plugin.login.LoginPlugin
import com.garvevia.login.wechat.LoginPluginWeChatImpl
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import login.wechat.api.WechatAuthApi

/** Where WeChat returns to with its answer: hands it to the WeChat plugin and closes. */
class WXEntryActivity : Hilt_WXEntryActivity(), IWXAPIEventHandler {

    lateinit var wechatLoginPlugin: LoginPlugin

    lateinit var wechatAuthApi: WechatAuthApi

    /** The WeChat plugin, as DeferredAction reads it. */
    val weChatImpl: LoginPlugin
        get() = wechatLoginPlugin

    /** The plugin's WeChat handle (DeferredAction's WXEntryActivity branch). */
    private val api by lazy(DeferredAction(8, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first answer arrives with the launching intent.
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused page gets later answers here. setIntent keeps getIntent on the newest one.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        // An intent the SDK does not take closes the page at once. Otherwise the page closes in
        // onResp.
        if (!(api as IWXAPI).handleIntent(intent, this)) finish()
    }

    /**
     * The plugin must be the WeChat implementation, or this cast throws.
     */
    override fun onResp(resp: BaseResp) {
        (weChatImpl as LoginPluginWeChatImpl).onAuthResp(resp)
        // Closed right after handing on. The plugin finishes the exchange in its own scope.
        finish()
    }
}
