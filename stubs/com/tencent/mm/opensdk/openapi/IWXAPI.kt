// Stand-in for the WeChat Open SDK's com.tencent.mm.opensdk.openapi.IWXAPI. No WeChat app is opened and no
// WeChat host is contacted: a sign-in request is answered at once, as WeChat would, by starting the app's
// WXEntryActivity with the answer in its extras. The answer is "cancelled by the user" unless a test sets
// `nextAuthCode`, which it then answers with that authorization code.
package com.tencent.mm.opensdk.openapi

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth

class IWXAPI internal constructor(private val context: Context, val appId: String) {

    var isRegistered = false
        private set

    fun registerApp(appId: String): Boolean {
        isRegistered = appId == this.appId
        return isRegistered
    }

    /** Sends the sign-in request; false when the app is not registered or declares no WXEntryActivity. */
    fun sendReq(req: SendAuth.Req): Boolean {
        if (!isRegistered) return false
        val entry = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
            .activities?.firstOrNull { it.name.endsWith(".wxapi.WXEntryActivity") } ?: return false
        val code = nextAuthCode
        nextAuthCode = null
        val resp = SendAuth.Resp().apply {
            errCode = if (code == null) BaseResp.ErrCode.ERR_USER_CANCEL else BaseResp.ErrCode.ERR_OK
            this.code = code
            state = req.state
        }
        context.startActivity(
            Intent().setClassName(context, entry.name).putExtras(resp.toBundle()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        return true
    }

    /** Hands WeChat's answer carried by [intent] to [handler]; false when the intent carries none. */
    fun handleIntent(intent: Intent, handler: IWXAPIEventHandler): Boolean {
        val extras = intent.extras?.takeIf { it.containsKey(SendAuth.Resp.KEY_ERR_CODE) } ?: return false
        handler.onResp(SendAuth.Resp(extras))
        return true
    }

    companion object {
        /** Test-only: the authorization code WeChat answers the next sign-in with; used once. */
        @JvmStatic
        @Volatile
        var nextAuthCode: String? = null
    }
}
