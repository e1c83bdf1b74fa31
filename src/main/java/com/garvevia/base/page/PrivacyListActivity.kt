/*
 * Shows a fixed list of policy pages on a screen hosted by an activity. For each title and address
 * pair in the policy list, one menu row is built and added to the page's container. Tapping a row
 * hands that address to the app's web-page opener.
 */
package com.garvevia.base.page

import android.os.Bundle
import android.view.View
import app.util.AppUtils
import com.garvevia.base.base.BaseVmFragment
import com.garvevia.base.widget.view.ListMenuItem
import com.lanterel.azlpds.databinding.ActivityPrivacyListBinding

/** The terms and policies, hosted in FragmentAttachActivity: each row opens its page in WebActivity. */
class PrivacyListActivity : BaseVmFragment<ActivityPrivacyListBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back finishes the whole host activity instead of leaving only this screen.
        binding.btnBack.setOnClickListener { requireActivity().finish() }
        // Rows are added in list order, so the order of POLICIES is the order on screen.
        for ((title, url) in POLICIES) {
            binding.llPolicies.addView(ListMenuItem(requireContext()).apply {
                titleView.text = title
                setOnClickListener { AppUtils.openWebPage(this@PrivacyListActivity, url) }
            })
        }
    }

    companion object {
        val POLICIES = listOf(
            "用户协议" to "https://www.example.com/azlpds/user_agreement.html",
            "隐私政策" to "https://www.example.com/azlpds/privacy_policy.html",
            "会员服务协议" to "https://www.example.com/azlpds/vip_agreement.html",
        )
    }
}
