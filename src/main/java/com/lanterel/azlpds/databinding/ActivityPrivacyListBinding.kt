/*
 * Exposes the privacy list layout's back button and the LinearLayout that holds the policy rows as
 * @JvmField properties, which are assigned once through the constructor. Rows are placed inside
 * llPolicies at runtime.
 */
package com.lanterel.azlpds.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.lanterel.azlpds.R

/** Binding of R.layout.activity_privacy_list: its views, no variables. */
abstract class ActivityPrivacyListBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val btnBack: TextView,
    @JvmField val llPolicies: LinearLayout,
) : NoVariableBinding(bindingComponent, root) {

    companion object {
        /**
         * Static for Java use. DataBindingUtil inflates this layout with its default component and
         * returns it as this type.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): ActivityPrivacyListBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_privacy_list, root, attachToRoot)
    }
}
