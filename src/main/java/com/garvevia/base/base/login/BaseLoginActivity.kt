package com.garvevia.base.base.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.garvevia.base.base.BaseActivity
import com.garvevia.base.base.FragmentAttachActivity
import com.garvevia.base.base.inflateBindingOf
import com.garvevia.base.data.net.BaseApiService
import com.garvevia.base.util.ResultCollector
import com.garvevia.commonbase.plugin.login.LoginPlugin
import com.garvevia.login.wechat.WeChatLoginPluginImpl
import com.lanterel.azlpds.R
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import java.util.Optional

/**
 * A login page: signs in with the injected QQ ([qqLoginPlugin]) or WeChat ([wechatLoginPlugin])
 * plugin once the user has agreed to the terms, and closes with RESULT_OK when the server has
 * signed the member in.
 */
abstract class BaseLoginActivity<T : ViewDataBinding> : BaseActivity() {

    lateinit var qqLoginPlugin: Optional<LoginPlugin>

    lateinit var wechatLoginPlugin: Optional<LoginPlugin>

    lateinit var apiService: BaseApiService

    lateinit var binding: T

    /** Whether the user has ticked the agreement on this page. */
    protected abstract var agreed: Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No parent: setContentView attaches the root. The binding type comes from the subclass's
        // type argument.
        binding = inflateBindingOf(this, layoutInflater, null)
        // The activity is its own lifecycle owner, since it has no separate view lifecycle.
        binding.lifecycleOwner = this
        setContentView(binding.root)
    }

    /** Signs in with [plugin], asking first for the agreement when it is not ticked. */
    fun login(plugin: Optional<LoginPlugin>) {
        // An absent plugin ends here with a toast, and no agreement dialog is shown.
        val loginPlugin = plugin.orElse(null) ?: return Toast.makeText(this, "暂不支持该登录方式", Toast.LENGTH_SHORT).show()
        if (agreed) {
            start(loginPlugin)
            return
        }
        // The dialog's views exist only after show(), so the buttons are looked up afterwards. A
        // missing id leaves that button inert.
        val dialog = AlertDialog.Builder(this).setView(R.layout.dialog_login_agreement).create()
        dialog.show()
        dialog.findViewById<View>(R.id.btn_cancel)?.setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.btn_confirm)?.setOnClickListener {
            dialog.dismiss()
            // Agreeing in the dialog also ticks the page's own agreement, through the subclass's
            // setter.
            agreed = true
            start(loginPlugin)
        }
    }

    /** Opens the list of the terms and policies. */
    fun openPolicies() {
        startActivity(
            Intent(this, FragmentAttachActivity::class.java)
                .putExtra(FragmentAttachActivity.EXTRA_FRAGMENT_CLASS, "com.garvevia.base.page.PrivacyListActivity")
        )
    }

    private fun start(plugin: LoginPlugin) {
        // WeChat answers at WXEntryActivity: this page waits for the plugin's result (ResultCollector
        // kind 2); QQ's manager ends the page itself (kind 1).
        if (plugin is WeChatLoginPluginImpl) {
            // For WeChat, the tip stays up until the plugin's first result reaches the collector.
            val tip = QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在登录").create()
            tip.show()
            // Collection starts before plugin.login is called. take(1) ends it after the first
            // result.
            lifecycleScope.launch { plugin.results.take(1).collect(ResultCollector(2, tip, this@BaseLoginActivity)) }
        }
        plugin.login(this)
    }
}
