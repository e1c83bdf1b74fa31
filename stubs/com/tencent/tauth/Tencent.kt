// Stand-in for the QQ Connect SDK's com.tencent.tauth.Tencent. It contacts no QQ host and opens no QQ app:
// login answers onCancel (the user backed out of QQ) unless a test sets `nextLoginResult`, which it then
// answers with onComplete. Sign-in is refused (cancelled) until the app reports the user's consent.
package com.tencent.tauth

import android.app.Activity
import android.content.Context
import org.json.JSONObject

class Tencent private constructor(val appId: String, val context: Context) {

    /** The openid of the session signed in here, null when signed out. */
    var openId: String? = null
        private set

    /** Signs in with QQ; the answer reaches [listener]. Returns 0 when the request was made. */
    fun login(activity: Activity, scope: String, listener: IUiListener): Int {
        val result = nextLoginResult?.takeIf { permissionGranted }
        nextLoginResult = null
        if (result == null) {
            listener.onCancel()
        } else {
            openId = result.optString("openid")
            listener.onComplete(result)
        }
        return 0
    }

    fun logout(context: Context) {
        openId = null
    }

    companion object {
        /** Test-only: the JSON the next login answers (openid, access_token, ...); used once. */
        @JvmStatic
        @Volatile
        var nextLoginResult: JSONObject? = null

        private var permissionGranted = false

        /** The app reports the user's consent to its privacy policy; before it the SDK signs nobody in. */
        @JvmStatic
        fun setIsPermissionGranted(granted: Boolean) {
            permissionGranted = granted
        }

        @JvmStatic
        fun createInstance(appId: String, context: Context): Tencent = Tencent(appId, context.applicationContext)
    }
}
