/*
 * Finds the back button, title and WebView by id in the given root and passes them to the base in
 * its parameter order.
 */
package com.lanterel.azlpds.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.lanterel.azlpds.R

class ActivityWebBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityWebBinding(
    bindingComponent, root,
    root.findViewById(R.id.btn_back),
    root.findViewById(R.id.tv_title),
    root.findViewById(R.id.web_view),
)
