/*
 * Click handler that puts a fixed support email on the system clipboard as plain text labelled
 * "email", then shows a confirmation toast.
 */
package com.lanterel.azlpds.databinding

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.lanterel.azlpds.module.main.MineFragment
import util.ToastUtils

class CopyEmailClickListener : View.OnClickListener {
    lateinit var minePage: MineFragment

    override fun onClick(v: View) {
        val f = minePage
        // requireContext throws IllegalStateException if the fragment is detached when the click
        // arrives.
        val cm = f.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("email", "support@mail.example"))
        ToastUtils.show(f, "邮箱已复制到剪贴板，您可以将邮件发送到此地址与我们取得联系")
    }
}
