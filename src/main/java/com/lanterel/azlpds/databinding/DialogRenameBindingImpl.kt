/*
 * Builds the rename dialog's binding from one mapBindings pass over the root, with sViewsWithIds
 * placing each view that has an id at a fixed index. The layout has no expressions, so the dirty
 * flag only records that a pass is pending, and each pass clears it.
 */
package com.lanterel.azlpds.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.lanterel.azlpds.R

class DialogRenameBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : DialogRenameBinding(
    bindingComponent, root,
    bindings[4] as TextView,
    bindings[5] as TextView,
    bindings[2] as EditText,
    bindings[3] as ImageView,
    bindings[1] as TextView
) {
    private var mDirtyFlags = -1L

    /**
     * Six slots: index 0 is the root and 1 to 5 come from sViewsWithIds; the primary constructor
     * hands them to the base in its parameter order.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds)
    )

    init {
        (bindings[0] as View).tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    /**
     * Returns false for every id, as the layout declares no variables.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // No expressions: a pass only clears the flags.
        synchronized(this) { mDirtyFlags = 0 }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.tv_title, 1)
            put(R.id.et_name, 2)
            put(R.id.iv_clear, 3)
            put(R.id.btn_cancel, 4)
            put(R.id.btn_confirm, 5)
        }
    }
}
