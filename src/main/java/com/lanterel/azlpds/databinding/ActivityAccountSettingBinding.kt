/*
 * Exposes the four text views of the account settings layout as public @JvmField properties, so
 * Java reads them as plain fields. They are passed in through the constructor and stay fixed for
 * the life of the binding.
 */
package com.lanterel.azlpds.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.lanterel.azlpds.R

/** Binding of R.layout.activity_account_setting: its views, no variables. */
abstract class ActivityAccountSettingBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val btnBack: TextView,
    @JvmField val tvNickname: TextView,
    @JvmField val tvLoginType: TextView,
    @JvmField val btnLogout: TextView,
) : NoVariableBinding(bindingComponent, root) {

    companion object {
        /**
         * Static for Java callers. DataBindingUtil inflates the layout with its default binding
         * component, and the result is cast to this type.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): ActivityAccountSettingBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_account_setting, root, attachToRoot)
    }
}
