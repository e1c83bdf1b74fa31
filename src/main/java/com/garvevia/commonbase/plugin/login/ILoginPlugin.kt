package com.garvevia.commonbase.plugin.login

import android.app.Activity

/**
 * A way to sign in (QQ, WeChat): starts the sign-in from an activity; the member's info comes back
 * from the app's server.
 */
interface ILoginPlugin {
    /** The sign-in services; the name is what the server and the parcel store. */
    enum class LoginType { QQ, WECHAT }

    /**
     * Its name is sent to the server as login_type.
     */
    val loginType: LoginType

    /** Starts the sign-in from [activity]; the result ends that activity with RESULT_OK. */
    fun login(activity: Activity)
}
