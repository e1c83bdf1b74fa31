/*
 * Declares the web page's back button, title and WebView as fields fixed at construction, which a
 * concrete subclass supplies.
 */
package com.lanterel.azlpds.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.lanterel.azlpds.R

/** Binding of R.layout.activity_web: its views, no variables. */
abstract class ActivityWebBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val btnBack: TextView,
    @JvmField val tvTitle: TextView,
    @JvmField val webView: WebView,
) : NoVariableBinding(bindingComponent, root) {

    companion object {
        /**
         * DataBindingUtil creates the concrete binding registered for this layout; with
         * attachToRoot true the root is added to the given parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): ActivityWebBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_web, root, attachToRoot)
    }
}
