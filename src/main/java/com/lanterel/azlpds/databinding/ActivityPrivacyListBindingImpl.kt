/*
 * Creates the privacy list binding by finding its two views by id.
 */
package com.lanterel.azlpds.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.lanterel.azlpds.R

/**
 * Both ids are resolved at construction; a missing one makes the constructor throw.
 */
class ActivityPrivacyListBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityPrivacyListBinding(
    bindingComponent, root,
    root.findViewById(R.id.btn_back),
    root.findViewById(R.id.ll_policies),
)
