/*
 * Fills the account settings binding's view fields by looking up ids in the given root view.
 */
package com.lanterel.azlpds.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.lanterel.azlpds.R

/**
 * Each lookup runs once, at construction. A missing id yields null, which the parent's non-null
 * parameters reject by throwing.
 */
class ActivityAccountSettingBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityAccountSettingBinding(
    bindingComponent, root,
    root.findViewById(R.id.btn_back),
    root.findViewById(R.id.tv_nickname),
    root.findViewById(R.id.tv_login_type),
    root.findViewById(R.id.btn_logout),
)
