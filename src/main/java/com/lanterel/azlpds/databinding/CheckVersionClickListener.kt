/*
 * On a click, asks the server for the newest version of this channel and compares it with the
 * installed version code. It then shows a toast, or an update dialog that can open the download
 * address. minePage must be set before the first click, and the work runs in the page's view
 * lifecycle scope.
 */
package com.lanterel.azlpds.databinding

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.garvevia.base.base.BaseApplication
import com.garvevia.base.data.bean.UpdateInfo
import com.garvevia.base.util.CommonUtil
import com.lanterel.azlpds.module.main.MineFragment
import kotlinx.coroutines.launch
import ui.dialog.DialogHelper
import util.ToastUtils

/** The Mine page's check-version row: asks the server for the newest version and offers a newer one. */
class CheckVersionClickListener : View.OnClickListener {
    /**
     * Must be assigned before onClick runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var minePage: MineFragment

    override fun onClick(v: View) {
        val page = minePage
        page.viewLifecycleOwner.lifecycleScope.launch {
            val context = page.requireContext()
            // Any exception from the request becomes null, which leads to the failure toast.
            val info = runCatching { CommonUtil.apiService(context).checkVersion(BaseApplication.application.getChannel()) }.getOrNull()
            val current = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
            when {
                info == null -> ToastUtils.show(page, "检查更新失败，请稍后再试")
                // Strictly greater: server 12 against installed 11 shows the dialog, while 11
                // against 11 shows the up-to-date toast.
                info.version_code > current -> showUpdate(page, info)
                else -> ToastUtils.show(page, "当前已是最新版本")
            }
        }
    }

    /** The tip dialog (DialogTipBinding through the dialog path): the new version and its notes. */
    private fun showUpdate(page: MineFragment, info: UpdateInfo) {
        val helper = DialogHelper(page.childFragmentManager)
        helper.setBindingClass(DialogTipBinding::class.java)
        helper.setListener { b, d ->
            val binding = b as DialogTipBinding
            val dialog = d as DialogFragment
            binding.tvTitle.text = "发现新版本 v${info.version_name}"
            binding.tvTip.text = info.content ?: "修复已知问题，提升使用体验"
            binding.btnCancel.setOnClickListener { dialog.dismiss() }
            binding.btnConfirm.setOnClickListener {
                dialog.dismiss()
                // With a null url the dialog only closes; if no activity can open the address,
                // starting it fails and a toast reports that.
                info.url?.let { url ->
                    runCatching { page.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                        .onFailure { ToastUtils.show(page, "未找到可打开下载地址的应用") }
                }
            }
        }
        DialogHelper.show(helper)
    }
}
