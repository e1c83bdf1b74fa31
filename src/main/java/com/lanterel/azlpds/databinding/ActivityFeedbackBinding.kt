/*
 * Declares the feedback layout's back button, text entry field and submit button as Java-visible
 * fields. All three are received from a subclass constructor, so a binding never exists with any
 * of them unset.
 */
package com.lanterel.azlpds.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import com.lanterel.azlpds.R

/** Binding of R.layout.activity_feedback: its views, no variables. */
abstract class ActivityFeedbackBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val btnBack: TextView,
    @JvmField val etFeedback: EditText,
    @JvmField val btnSubmit: TextView,
) : NoVariableBinding(bindingComponent, root) {

    companion object {
        /**
         * Static for Java callers. The binding comes from DataBindingUtil with the default
         * component, cast to this class.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): ActivityFeedbackBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_feedback, root, attachToRoot)
    }
}
