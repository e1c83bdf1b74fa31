// Stand-in for the WeChat Open SDK's com.tencent.mm.opensdk.modelbase.BaseResp: what WeChat answers a request with.
package com.tencent.mm.opensdk.modelbase

open class BaseResp {
    @JvmField
    var errCode: Int = ErrCode.ERR_OK

    object ErrCode {
        const val ERR_OK = 0
        const val ERR_USER_CANCEL = -2
    }
}
