// Stand-in for the WeChat Open SDK's com.tencent.mm.opensdk.modelmsg.SendAuth: the sign-in request and its
// answer, which travels back to the app's WXEntryActivity in the intent's extras.
package com.tencent.mm.opensdk.modelmsg

import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseResp

class SendAuth {
    class Req {
        @JvmField
        var scope: String? = null

        @JvmField
        var state: String? = null
    }

    class Resp() : BaseResp() {
        /** The authorization code, exchanged for an access token; null unless errCode is ERR_OK. */
        @JvmField
        var code: String? = null

        @JvmField
        var state: String? = null

        constructor(extras: Bundle) : this() {
            errCode = extras.getInt(KEY_ERR_CODE)
            code = extras.getString(KEY_CODE)
            state = extras.getString(KEY_STATE)
        }

        fun toBundle(): Bundle = Bundle().apply {
            putInt(KEY_ERR_CODE, errCode)
            putString(KEY_CODE, code)
            putString(KEY_STATE, state)
        }

        companion object {
            const val KEY_ERR_CODE = "_wxapi_baseresp_errcode"
            private const val KEY_CODE = "_wxapi_sendauth_resp_token"
            private const val KEY_STATE = "_wxapi_sendauth_resp_state"
        }
    }
}
