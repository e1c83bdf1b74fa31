/*
 * Declares the default login layout's back button, two sign-in buttons, the agreement checkbox and
 * its label as fields that Java code can read directly. The views arrive through the constructor
 * and cannot be replaced afterwards, so handlers can be attached to them safely right after
 * inflation.
 */
package com.lanterel.azlpds.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.lanterel.azlpds.R

/** Binding of R.layout.activity_login_default: its views, no variables. */
abstract class ActivityLoginDefaultBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val btnBack: TextView,
    @JvmField val btnQqLogin: TextView,
    @JvmField val btnWechatLogin: TextView,
    @JvmField val cbAgreement: CheckBox,
    @JvmField val tvAgreement: TextView,
) : NoVariableBinding(bindingComponent, root) {

    companion object {
        /**
         * Called from Java without Companion. Inflation uses DataBindingUtil's default component,
         * and the result is typed as this binding.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): ActivityLoginDefaultBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_login_default, root, attachToRoot)
    }
}
