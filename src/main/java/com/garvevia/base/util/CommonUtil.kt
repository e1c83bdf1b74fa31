package com.garvevia.base.util

import android.content.Context
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.inject.AppInjector
import com.garvevia.base.base.BaseApplication
import com.garvevia.base.data.net.BaseApiService
import com.garvevia.commonbase.bean.MemberUserInfo
import com.garvevia.commonbase.plugin.login.ILoginPlugin.LoginType
import com.google.gson.Gson
import common.CommonUtils
import support.EntryPointUtils

/**
 * The signed-in member, kept across starts: login stores what the server answered, the Mine page
 * shows it.
 */
object CommonUtil {
    private const val PREFS = "member_user"
    private const val KEY_USER = "user_info"

    /**
     * This is read on every use, and userInfo reads it when the object is first touched, so
     * BaseApplication.application must already be set by then.
     */
    private val prefs get() = BaseApplication.application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** The member signed in, null for a guest. */
    val userInfo: MutableLiveData<MemberUserInfo?> = MutableLiveData(
        prefs.getString(KEY_USER, null)?.let { runCatching { Gson().fromJson(it, MemberUserInfo::class.java) }.getOrNull() }
    )

    /** Whether the member's membership is in force (derived from [userInfo] while observed). */
    @Suppress("UNCHECKED_CAST")
    val isVip: LiveData<Boolean> by lazy { DependencyProvider(3).invoke() as LiveData<Boolean> }

    /** The app's server, from the application's component. */
    fun apiService(context: Context): BaseApiService = EntryPointUtils.get(context, AppInjector::class.java).getAppConfig().api

    /** Stores the member the server answered ([info] null signs out). */
    fun saveUserInfo(info: MemberUserInfo?) {
        // A null member writes a null string, which removes the key, so the next start begins as a
        // guest.
        prefs.edit().putString(KEY_USER, info?.let { Gson().toJson(it) }).apply()
        // setValue works only on the main thread. From any other thread the value is posted, so
        // userInfo.value may still hold the old member right after this call.
        if (Looper.myLooper() == Looper.getMainLooper()) userInfo.value = info else userInfo.postValue(info)
    }

    /**
     * Signs in on the server with what the [type] sign-in gave; stores and answers the member, null
     * when the server could not be reached or refused.
     */
    suspend fun signIn(api: BaseApiService, type: LoginType, openid: String, nickname: String? = null, avatar: String? = null): MemberUserInfo? =
        runCatching {
            // Any failure (network, server or parsing) is logged and answered as null. Only a
            // member the server returned is saved. A missing nickname or avatar is sent as "".
            api.login(
                mapOf(
                    "login_type" to type.name, "openid" to openid, "nickname" to nickname.orEmpty(), "avatar" to avatar.orEmpty(),
                    "device_id" to BaseApiService.deviceId, "channel" to BaseApplication.application.getChannel()
                )
            )
        }.onFailure { Log.w("CommonUtil", "login failed: $it") }.getOrNull()?.also(::saveUserInfo)

    /** Loads the signed-in member again from the server (e.g. after paying for VIP). */
    suspend fun refreshUserInfo(api: BaseApiService) {
        // A guest has nothing to refresh. Unlike signIn, a failed request throws to the caller and
        // leaves the stored member as it was.
        val user = userInfo.value ?: return
        saveUserInfo(api.getUserInfo(user.user_id))
    }

    /** While the channel is under review ("auditing" set in the channel config) login and VIP are hidden. */
    fun isAccountHidden(): Boolean = CommonUtils.sp(BaseApplication.application).getInt("auditing", 0) != 0
}
