/*
 * Binds the record page: one mapBindings pass fills five slots. The base gets the ad container,
 * list and empty text, and slot 1 holds the download-records button. Setting page marks bit 0x1
 * and requests a rebind; each pass clears the bits and points the button at a
 * DownloadRecordClickListener for the current page.
 */
package com.lanterel.azlpds.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.garvevia.base.base.DeferredAction
import com.garvevia.base.base.MultiClickListener
import com.lanterel.azlpds.BR
import com.lanterel.azlpds.R
import com.lanterel.azlpds.module.record.RecordFragment

class FragmentRecordBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentRecordBinding(
    bindingComponent, root,
    bindings[4] as FrameLayout,
    bindings[2] as RecyclerView,
    bindings[3] as TextView
) {
    // index 1: the unnamed "download records" button
    private val mboundView1 = bindings[1] as TextView
    /**
     * Reused across passes: a new page only replaces its fragment, and a null page sets this back
     * to null.
     */
    private var pageDownloadRecord: DownloadRecordClickListener? = null

    // dirty flag: 0x1 page, 0x2 full rebind
    private var mDirtyFlags = -1L

    /**
     * The initializer assigns the field without running this setter, so construction itself leaves
     * the 0x1 bit alone.
     */
    override var page: RecordFragment? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            notifyPropertyChanged(BR.page)
            requestRebind()
        }

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
    )

    /**
     * Tags cleared and root marked for lookup; invalidateAll then sets 0x2, so the first pass
     * wires the button.
     */
    init {
        (bindings[0] as View).tag = null
        mboundView1.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != BR.page) return false
        page = variable as RecordFragment?
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        if (dirtyFlags and 0x3L != 0L) {
            // The page's click action: opens the download-records page of the current fragment.
            val fragment = page
            val action = fragment?.let { (pageDownloadRecord ?: DownloadRecordClickListener()).apply { this.fragment = it } }
            pageDownloadRecord = action
            // A null action leaves the button without a listener; otherwise the wrapping listener,
            // not the DownloadRecordClickListener itself, receives the clicks.
            mboundView1.setOnClickListener(action?.let { MultiClickListener(6, DeferredAction(6, it)) })
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.rv_file, 2)
            put(R.id.tv_empty, 3)
            put(R.id.native_ad_view, 4)
        }
    }
}
