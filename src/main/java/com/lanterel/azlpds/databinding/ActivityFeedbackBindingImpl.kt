/*
 * Builds the feedback binding by finding its three views by id.
 */
package com.lanterel.azlpds.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import com.lanterel.azlpds.R

/**
 * A null result from a missing id fails at construction, because the view parameters are non-null.
 */
class ActivityFeedbackBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ActivityFeedbackBinding(
    bindingComponent, root,
    root.findViewById(R.id.btn_back),
    root.findViewById(R.id.et_feedback),
    root.findViewById(R.id.btn_submit),
)
