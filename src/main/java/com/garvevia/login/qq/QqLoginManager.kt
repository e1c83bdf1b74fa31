/*
 * Signs a member in through QQ and then the app's server. login records the asking activity and
 * starts QQ's sign-in with this object as listener. onComplete takes the openid from QQ's JSON
 * answer and shows a loading dialog. In the activity's coroutine scope it asks the server to sign
 * in, toasts on failure and hands the result, possibly null, to a result collector along with the
 * dialog. The QQ SDK instance is made on first use, and preInit and init switch its consent off
 * and on.
 */
package com.garvevia.login.qq

import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.garvevia.base.data.net.BaseApiService
import com.garvevia.base.util.CommonUtil
import com.garvevia.base.util.ResultCollector
import com.garvevia.commonbase.plugin.login.ILoginPlugin.LoginType
import com.garvevia.commonbase.plugin.login.LoginPlugin
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * QQ sign-in: QQ answers the openid, the app's server signs the member in; the result ends
 * [callbackActivity] with RESULT_OK (ResultCollector kind 1).
 */
class QqLoginManager(val application: Application, val apiService: BaseApiService) : LoginPlugin, IUiListener {

    /** The page that asked for the sign-in. */
    @JvmField
    var callbackActivity: Activity? = null

    private val tencent by lazy { Tencent.createInstance(APP_ID, application) }

    override val loginType = LoginType.QQ

    /** Before consent the SDK is told it may not collect anything. */
    override fun preInit() = Tencent.setIsPermissionGranted(false)

    override fun init() = Tencent.setIsPermissionGranted(true)

    override fun login(activity: Activity) {
        callbackActivity = activity
        tencent.login(activity, "all", this)
    }

    override fun logout(context: Context) = tencent.logout(context)

    override fun onComplete(response: Any?) {
        // Without a component activity there is no lifecycle scope to run in, so QQ's answer is
        // dropped.
        val activity = callbackActivity as? ComponentActivity ?: return
        val openid = (response as? JSONObject)?.optString("openid").orEmpty()
        val dialog = QMUITipDialog.Builder(activity).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord("正在登录").create()
        dialog.show()
        activity.lifecycleScope.launch {
            flow {
                // An empty openid skips the server call and counts as a failure, which is toasted
                // below.
                val user = openid.takeIf { it.isNotEmpty() }?.let { CommonUtil.signIn(apiService, loginType, it) }
                if (user == null) toast("登录失败，请稍后重试")
                emit(user)
            }.collect(ResultCollector(1, dialog, this@QqLoginManager))
        }
    }

    override fun onCancel() = toast("已取消登录")

    private fun toast(message: String) = Toast.makeText(application, message, Toast.LENGTH_SHORT).show()

    companion object {
        const val APP_ID = "YOUR_QQ_APP_ID"
    }
}
