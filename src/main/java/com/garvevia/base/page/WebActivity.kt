/*
 * Loads one web page in a WebView inside a hosted screen and copies the page's title into the
 * header. The back button steps back through the WebView's history before it closes the host
 * activity. The address is read lazily when the view is created, and the WebView is destroyed when
 * the view goes away.
 */
package com.garvevia.base.page

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garvevia.base.base.DeferredAction
import com.garvevia.base.config.AppConfig
import com.lanterel.azlpds.databinding.ActivityWebBinding

/** A web page (extra "url") hosted in FragmentAttachActivity; its title comes from the page. */
class WebActivity : Hilt_WebActivity<ActivityWebBinding>() {

    /** The app's config, injected by Hilt_WebActivity. */
    lateinit var webDependency: AppConfig

    private val url by lazy(DeferredAction(2, this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val web = binding.webView
        binding.btnBack.setOnClickListener { if (web.canGoBack()) web.goBack() else requireActivity().finish() }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        web.webViewClient = WebViewClient()
        web.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                binding.tvTitle.text = title
            }
        }
        (url as String?)?.let(web::loadUrl)
    }

    override fun onDestroyView() {
        binding.webView.destroy()
        super.onDestroyView()
    }
}
