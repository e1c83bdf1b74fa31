/*
 * Supplies the default login binding with its five views, each found by id in the root.
 */
package com.lanterel.azlpds.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.lanterel.azlpds.R

/**
 * All five lookups happen once, here. If any id is absent the null value breaks construction
 * rather than a later access.
 */
class ActivityLoginDefaultBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityLoginDefaultBinding(
    bindingComponent, root,
    root.findViewById(R.id.btn_back),
    root.findViewById(R.id.btn_qq_login),
    root.findViewById(R.id.btn_wechat_login),
    root.findViewById(R.id.cb_agreement),
    root.findViewById(R.id.tv_agreement),
)
