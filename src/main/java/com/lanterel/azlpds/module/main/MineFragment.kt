package com.lanterel.azlpds.module.main

import android.os.Bundle
import android.view.View
import com.garvevia.base.base.DeferredAction
import com.garvevia.base.util.CommonUtil
import com.lanterel.azlpds.base.BaseFragment
import com.lanterel.azlpds.databinding.FragmentMineBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The Mine tab: the member's avatar, name and VIP state (bound by FragmentMineBinding from
 * CommonUtil), the open-VIP button and the menu rows.
 */
@AndroidEntryPoint
class MineFragment : BaseFragment<FragmentMineBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setPage(this)
        // Only a non-VIP is taken to the purchase page.
        binding.tvOpen.setOnClickListener { DeferredAction(3, this).invoke() }
        // Tied to the view's lifecycle so updates stop with the view. A null user shows the login
        // prompt instead of a name.
        CommonUtil.userInfo.observe(viewLifecycleOwner) { user ->
            binding.tvName.text = user?.displayName ?: "点击登录"
        }
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
