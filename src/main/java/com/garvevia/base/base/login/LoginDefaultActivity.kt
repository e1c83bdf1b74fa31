/*
 * Wires the buttons to the base class's login, policy and close actions. The agreement flag is
 * backed by the checkbox, so confirming the agreement dialog ticks the box.
 */
package com.garvevia.base.base.login

import android.os.Bundle
import com.lanterel.azlpds.databinding.ActivityLoginDefaultBinding

/** The app's login page: QQ and WeChat buttons and the agreement. */
class LoginDefaultActivity : Hilt_LoginDefaultActivity<ActivityLoginDefaultBinding>() {

    /**
     * The checkbox is read on every access, so the flag always follows the user's own taps.
     */
    override var agreed: Boolean
        get() = binding.cbAgreement.isChecked
        set(value) {
            binding.cbAgreement.isChecked = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btnBack.setOnClickListener { finish() }
        binding.btnQqLogin.setOnClickListener { login(qqLoginPlugin) }
        binding.btnWechatLogin.setOnClickListener { login(wechatLoginPlugin) }
        binding.tvAgreement.setOnClickListener { openPolicies() }
    }
}
