package com.garvevia.base.page

import android.os.Bundle
import android.view.View
import com.garvevia.base.util.CommonUtil
import com.garvevia.commonbase.plugin.login.ILoginPlugin.LoginType
import com.garvevia.commonbase.plugin.login.LoginPlugin
import com.lanterel.azlpds.databinding.ActivityAccountSettingBinding
import util.ToastUtils
import java.util.Optional

/**
 * The account page of the signed-in member, hosted in FragmentAttachActivity: who is signed in and
 * how, and signing out (with both login plugins). A guest has no account page: it closes.
 */
class AccountSettingActivity : Hilt_AccountSettingActivity<ActivityAccountSettingBinding>() {

    lateinit var qqLoginPlugin: Optional<LoginPlugin>

    lateinit var wechatLoginPlugin: Optional<LoginPlugin>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnBack.setOnClickListener { requireActivity().finish() }
        // Observes the shared user info: once it turns null, from here or elsewhere, the page
        // closes.
        CommonUtil.userInfo.observe(viewLifecycleOwner) { user ->
            if (user == null) {
                requireActivity().finish()
                return@observe
            }
            binding.tvNickname.text = "昵称：${user.displayName}"
            // Any login type other than QQ shows as WeChat.
            binding.tvLoginType.text = "登录方式：" + if (user.login_type == LoginType.QQ) "QQ" else "微信"
        }
        binding.btnLogout.setOnClickListener {
            // Both plugins log out, whichever was used to sign in. An absent one is skipped.
            listOf(qqLoginPlugin, wechatLoginPlugin).forEach { it.orElse(null)?.logout(requireContext()) }
            CommonUtil.saveUserInfo(null)
            ToastUtils.show(this, "已退出登录")
        }
    }
}
