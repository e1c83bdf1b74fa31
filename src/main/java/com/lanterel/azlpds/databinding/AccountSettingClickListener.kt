/*
 * Click handler that either shows a login-required toast or opens the account settings page inside
 * FragmentAttachActivity. The page is named by its class name under the "fragmentClass" extra.
 */
package com.lanterel.azlpds.databinding

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.garvevia.base.base.FragmentAttachActivity
import com.garvevia.base.util.ContextUtils
import com.garvevia.base.util.DeviceUtils
import com.lanterel.azlpds.module.main.MineFragment
import util.ToastUtils

class AccountSettingClickListener : View.OnClickListener {
    /**
     * Must be assigned before the first click, because reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var minePage: MineFragment

    override fun onClick(v: View) {
        val f = minePage
        if (!DeviceUtils.isLoggedIn()) {
            ToastUtils.show(f, "请先登录再使用此功能")
        } else {
            val intent = Intent(ContextUtils.contextOf(f), FragmentAttachActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("fragmentClass", "com.garvevia.base.page.AccountSettingActivity")
            intent.putExtras(bundle)
            f.startActivity(intent, null)
        }
    }
}
