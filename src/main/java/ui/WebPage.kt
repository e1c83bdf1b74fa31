package ui

import android.webkit.WebView
import android.widget.TextView

/** A web page screen: its title bar text and its web view. */
class WebPage(@JvmField val binding: Views) {
    class Views(@JvmField val title: TextView, @JvmField val webView: WebView)

    /**
     * A shortcut to binding.webView: the same view, not a copy.
     */
    val webView: WebView
        get() = binding.webView
}
