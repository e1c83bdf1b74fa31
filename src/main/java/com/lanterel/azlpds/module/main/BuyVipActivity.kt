/*
 * Sets up the VIP purchase page once its view exists. The binding gets the view model and this
 * page, and the single pay option is checked up front. A tap on pay goes ahead only when the
 * agreement box is checked; otherwise a toast asks the user to agree first. A tapped goods card is
 * stored in the view model's selectedGoods.
 */
package com.lanterel.azlpds.module.main

import android.os.Bundle
import android.view.View
import com.garvevia.base.base.DeferredAction
import com.garvevia.base.base.OnItemActionListener
import com.garvevia.base.base.buyvip.BaseBuyVipActivity
import com.garvevia.base.data.bean.ChannelGroups
import common.ToastUtils

/**
 * 开通会员页（一个 Fragment，由 FragmentAttachActivity 按类名承载）：列出会员套餐，
 * 点选套餐后用支付宝支付。
 */
class BuyVipActivity : BaseBuyVipActivity(), OnItemActionListener {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vm = viewModel
        binding.page = this
        // Alipay is the only way to pay.
        binding.aliPay.isChecked = true
        binding.payAgreement.setOnClickListener { binding.payAgreement.toggle() }
        binding.payNow.setOnClickListener {
            if (binding.payAgreement.isChecked) {
                DeferredAction(1, this).invoke()
            } else {
                ToastUtils.show(this, "请先阅读并同意《会员服务协议》")
            }
        }
        loadGoods()
    }

    /** A tapped goods card becomes the selection. */
    override fun onItemClick(parentView: View, view: View, data: Any, position: Int) {
        // The cast assumes the list only ever passes ChannelGroups items. Any other type throws
        // ClassCastException.
        viewModel.selectedGoods.value = data as ChannelGroups
    }

    /** Closes the page (its host activity). */
    fun finish() {
        requireActivity().finish()
    }
}
