/*
 * Binds one speed option. Its text shows the speed with an x suffix, and it is selected and
 * coloured when it equals the chosen speed. Both setters go through markDirty, which sets a bit,
 * announces the property change and requests a rebind; any bit makes the next pass redraw the
 * single TextView root.
 */
package com.lanterel.azlpds.databinding

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LiveData
import com.lanterel.azlpds.BR

class ItemSpeedBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ItemSpeedBinding(bindingComponent, root) {
    private val mboundView0 = bindings[0] as TextView

    // dirty flag: 0x1 item, 0x2 selectedSpeed, 0x4 full rebind
    private var mDirtyFlags = -1L

    override var item: Any? = null
        set(value) {
            field = value
            markDirty(0x1L, BR.item)
        }

    override var selectedSpeed: Any? = null
        set(value) {
            field = value
            markDirty(0x2L, BR.selectedSpeed)
        }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null)
    )

    init {
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    /**
     * The bit is set under the lock before requestRebind, so a pass that has already read the
     * flags leaves it for the next pass.
     */
    private fun markDirty(flag: Long, brId: Int) {
        synchronized(this) { mDirtyFlags = mDirtyFlags or flag }
        notifyPropertyChanged(brId)
        requestRebind()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            BR.item -> item = variable
            BR.selectedSpeed -> selectedSpeed = variable
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        if (dirtyFlags and 0x7L != 0L) {
            val speed = item
            // A LiveData is unwrapped by reading its value now and is not observed, so its later
            // changes show only when a setter or invalidateAll runs again; with nothing set, the
            // chosen speed is 1.0f.
            val chosen = (selectedSpeed as? LiveData<*>)?.value ?: selectedSpeed ?: 1.0f
            // Same text as the controller's speed button, e.g. "1.5x".
            mboundView0.text = if (speed == null) "" else "${speed}x"
            // Uses equals, so both must be the same boxed type: 1.5f matches 1.5f but not the
            // Double 1.5.
            mboundView0.isSelected = speed == chosen
            mboundView0.setTextColor(if (speed == chosen) 0xFFFF8A00.toInt() else Color.WHITE)
        }
    }
}
