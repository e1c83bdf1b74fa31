/*
 * Binds one recording row: setting item marks bit 0x1 and requests a rebind, and each pass writes
 * the item's name, time and size into three text views. The rename button comes from slot 4
 * through sViewsWithIds and is handed to the base.
 */
package com.lanterel.azlpds.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.lanterel.azlpds.BR
import com.lanterel.azlpds.R
import com.lanterel.azlpds.data.bean.RecorderFile

class ItemFileBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ItemFileBinding(bindingComponent, root, bindings[4] as TextView) {
    // indices 1-3: name, date and size texts
    private val mboundView1 = bindings[1] as TextView
    private val mboundView2 = bindings[2] as TextView
    private val mboundView3 = bindings[3] as TextView

    // dirty flag: 0x1 item, 0x2 full rebind
    private var mDirtyFlags = -1L

    /**
     * The initial null is assigned without this setter, so the first pass relies on
     * invalidateAll's 0x2.
     */
    override var item: RecorderFile? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            notifyPropertyChanged(BR.item)
            requestRebind()
        }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
    )

    init {
        (bindings[0] as View).tag = null
        mboundView1.tag = null
        mboundView2.tag = null
        mboundView3.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        // Replaces all bits with 0x2, which executeBindings treats the same as the item bit.
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != BR.item) return false
        item = variable as RecorderFile?
        return true
    }

    /**
     * No observable fields are tracked, so changes inside a RecorderFile show only after item is
     * set again or invalidateAll runs.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        if (dirtyFlags and 0x3L != 0L) {
            val file = item
            // A null item sets all three texts to null, which TextView shows as empty.
            mboundView1.text = file?.name
            mboundView2.text = file?.time
            mboundView3.text = file?.size
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray().apply { put(R.id.tv_rename, 4) }
    }
}
