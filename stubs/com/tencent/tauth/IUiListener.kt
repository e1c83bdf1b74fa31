// Stand-in for the QQ Connect SDK's com.tencent.tauth.IUiListener: the answer to a QQ sign-in.
package com.tencent.tauth

interface IUiListener {
    /** Signed in: [response] is the SDK's JSONObject (openid, access_token, expires_in). */
    fun onComplete(response: Any?)

    fun onCancel()
}
