package com.lanterel.azlpds.module.main

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.inject.AppComponent
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.garvevia.base.base.BaseApplication
import com.garvevia.base.data.net.BaseApiService
import com.garvevia.base.data.net.DeviceInfo
import com.garvevia.base.di.AdEntryPoint
import com.lanterel.azlpds.R
import com.lanterel.azlpds.module.guide.GuideFragment
import common.CommonUtils
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import support.EntryPointUtils

/**
 * Launcher page. Asks for the user's consent on first use (nothing but the Umeng pre-init runs
 * before it), then loads the service configs, shows the splash ad when the server delivers it, and
 * goes on to the guide (first run, "SP_GUIDE") or to [MainActivity].
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity(), ATSplashAdListener {

    private var splashAd: ATSplashAd? = null
    /**
     * Guards route(). Several ad callbacks end in it (load timeout, no ad, dismiss), and only the
     * first may navigate.
     */
    private var routed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // A recreated splash still shows its guide fragment.
        if (supportFragmentManager.findFragmentById(R.id.fl_container) != null) return
        // Consent is asked only until it is stored; later launches go straight to onAgreed.
        if (CommonUtils.sp(this).getBoolean(KEY_AGREE, false)) onAgreed() else askConsent()
    }

    private fun askConsent() {
        AlertDialog.Builder(this)
            .setTitle("用户协议与隐私政策")
            .setMessage("欢迎使用！请您在使用前仔细阅读《用户协议》和《隐私政策》。我们会在您同意后初始化统计、广告与崩溃分析服务，并读取设备标识用于服务配置。")
            .setCancelable(false)
            .setPositiveButton("同意") { _, _ ->
                CommonUtils.sp(this).edit().putBoolean(KEY_AGREE, true).apply()
                (application as BaseApplication).initSdks()
                onAgreed()
            }
            .setNegativeButton("不同意") { _, _ -> finish() }
            .show()
    }

    /** After consent: the device id for the server, the service configs, then the splash ad or the next page. */
    private fun onAgreed() {
        // Set before the config refresh below starts.
        BaseApiService.deviceId = DeviceInfo.deviceId
        lifecycleScope.launch {
            // A refresh that fails or takes over 3 s is dropped, and startup goes on with whatever
            // adConfig holds.
            withTimeoutOrNull(CONFIG_TIMEOUT_MS) { runCatching { appConfig.refresh() } }
            if (adConfig.isEnabled(SPLASH_AD)) {
                // Kept in splashAd so onAdLoaded can show it; this activity receives every ad
                // callback.
                ATSplashAd(this@SplashActivity, SPLASH_PLACEMENT_ID, this@SplashActivity).also { splashAd = it }.loadAd()
            } else {
                route()
            }
        }
    }

    /** First run: the guide (it opens [MainActivity] on its last page); later runs: [MainActivity]. */
    private fun route() {
        // isFinishing also covers a user who left while the ad was loading.
        if (routed || isFinishing) return
        routed = true
        // Dropping the ad makes a late onAdLoaded find null and return.
        splashAd = null
        // SP_GUIDE defaults to true, so a first run with nothing stored gets the guide.
        if (CommonUtils.sp(this).getBoolean(KEY_GUIDE, true)) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, GuideFragment())
                .commitAllowingStateLoss()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun onAdLoaded(isTimeout: Boolean) {
        val ad = splashAd ?: return
        // A loaded ad that is not ready routes on at once rather than leaving the splash waiting.
        if (ad.isAdReady()) ad.show(this, findViewById<ViewGroup>(R.id.fl_container)) else route()
    }

    override fun onAdLoadTimeout() = route()

    override fun onNoAdError(error: AdError?) = route()

    override fun onAdShow(entity: ATAdInfo) {
        (EntryPointUtils.get(this, AdEntryPoint::class.java) as AppComponent).adManager().trackShow(SPLASH_AD, entity)
    }

    override fun onAdClick(entity: ATAdInfo) {}

    override fun onAdDismiss(entity: ATAdInfo?, extra: ATSplashAdExtraInfo?) = route()

    companion object {
        const val KEY_AGREE = "READ_AND_AGREE"
        const val KEY_GUIDE = "SP_GUIDE"
        /** Service key of the splash ad in the server's configs. */
        const val SPLASH_AD = "splash_ad"
        const val SPLASH_PLACEMENT_ID = "YOUR_SPLASH_PLACEMENT_ID"
        // How long startup waits for the configs before going on without them.
        private const val CONFIG_TIMEOUT_MS = 3000L
    }
}
