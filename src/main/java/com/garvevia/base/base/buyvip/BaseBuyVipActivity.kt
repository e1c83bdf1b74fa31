/*
 * Gives a membership page a shared view model, the server and the Alipay client taken from the
 * application's component, and two coroutine helpers tied to the view's lifecycle. loadGoods fills
 * the view model's goods list. launchWithLoading shows a tip dialog, runs a payment action such as
 * BuyVipPaymentAction, and dismisses the dialog on cancellation or failure. Both helpers use
 * viewLifecycleOwner, so they can only be called while the view exists.
 */
package com.garvevia.base.base.buyvip

import android.view.ContextThemeWrapper
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.inject.AppComponent
import com.garvevia.base.base.BaseApplication
import com.garvevia.base.base.BaseVmFragment
import com.garvevia.base.data.net.BaseApiService
import com.garvevia.base.di.AdEntryPoint
import com.garvevia.pay.alipay.AlipayClient
import com.lanterel.azlpds.databinding.ActivityBuyVipBinding
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import common.ToastUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import support.EntryPointUtils

/**
 * 开通会员页的基类（一个 Fragment，由 FragmentAttachActivity 承载）：加载会员套餐，带等待框执行支付。
 */
abstract class BaseBuyVipActivity : BaseVmFragment<ActivityBuyVipBinding>() {

    val viewModel: BaseBuyVipViewModel by viewModels()

    /**
     * Looked up on every access, so it needs an attached context. The cast assumes that the
     * application's entry point object implements AppComponent.
     */
    private val component: AppComponent
        get() = EntryPointUtils.get(requireContext().applicationContext, AdEntryPoint::class.java) as AppComponent

    val apiService: BaseApiService
        get() = component.baseApiProvider.get() as BaseApiService

    val alipayClient: AlipayClient
        get() = component.alipayProvider.get() as AlipayClient

    /** Loads this channel's goods; a failure is told to the user. */
    protected fun loadGoods() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Cancellation is rethrown so that a destroyed view stops the load quietly instead
                // of showing the failure toast.
                viewModel.loadGoods(apiService, BaseApplication.application.getChannel())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ToastUtils.show(this@BaseBuyVipActivity, "会员套餐加载失败，请稍后重试")
            }
        }
    }

    /** Runs [action] with a loading dialog showing [message]; the action dismisses it when done. */
    fun launchWithLoading(message: String, action: suspend (QMUITipDialog) -> Unit): Job {
        // The tip dialog reads QMUI theme attributes, which the app theme lacks.
        val dialog = QMUITipDialog.Builder(ContextThemeWrapper(requireContext(), com.qmuiteam.qmui.R.style.QMUI_Compat_NoActionBar))
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
            .setTipWord(message)
            .create()
        // The dialog is shown before the coroutine starts. On success only the action can dismiss
        // it, because this code dismisses it only when an exception is thrown.
        dialog.show()
        return viewLifecycleOwner.lifecycleScope.launch {
            try {
                action(dialog)
            } catch (e: CancellationException) {
                dialog.dismiss()
                throw e
            } catch (e: Exception) {
                dialog.dismiss()
                ToastUtils.show(this@BaseBuyVipActivity, "支付失败，请稍后重试")
            }
        }
    }
}
