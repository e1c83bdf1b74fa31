package com.lanterel.azlpds.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/** Base of the bindings of layouts that bind no variables: only their views, looked up once. */
abstract class NoVariableBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Tags the root with this binding so it can be found again from the view.
     */
    init {
        setRootTag(root)
    }

    /**
     * With no variables there is nothing to bind. Every binding hook is a no-op, and setVariable
     * reports every id as unknown.
     */
    override fun invalidateAll() = Unit

    override fun hasPendingBindings() = false

    override fun setVariable(variableId: Int, variable: Any?) = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun executeBindings() = Unit
}
