/*
 * Binds the home page's overlay-permission line and start button from the page and viewModel
 * variables. Each setter, and each change of the observed overlayGranted LiveData, sets a dirty
 * bit and requests a rebind. executeBindings takes and clears the bits under the lock and updates
 * only the views they touch.
 */
package com.lanterel.azlpds.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import com.lanterel.azlpds.BR
import com.lanterel.azlpds.R
import com.lanterel.azlpds.module.home.HomeFragment
import com.lanterel.azlpds.module.home.HomeViewModel

/**
 * Binds the home page: the overlay line follows viewModel.overlayGranted and, while not granted,
 * opens the settings screen; the start button starts a recording.
 */
class FragmentHomeBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentHomeBinding(bindingComponent, root, 1, bindings[2] as TextView, bindings[1] as TextView) {

    private val mboundView0 = bindings[0] as LinearLayout

    // dirty flags: 0x1 overlayGranted, 0x2 page, 0x4 viewModel, 0x8 full rebind
    private var mDirtyFlags = -1L

    /**
     * Three slots: 0 is the root, and sViewsWithIds puts tv_overlay at 1 and btn_start_record at
     * 2, matching the casts passed to the base.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds)
    )

    /**
     * The property initializers above run first, so invalidateAll's 0x8 replaces the -1 start
     * value and the first pass is a full one.
     */
    init {
        mboundView0.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x8L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return mDirtyFlags != 0L }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            BR.page -> setPage(variable as HomeFragment?)
            BR.viewModel -> setViewModel(variable as HomeViewModel?)
            else -> return false
        }
        return true
    }

    override fun setPage(Page: HomeFragment?) {
        mPage = Page
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
        notifyPropertyChanged(BR.page)
        super.requestRebind()
    }

    override fun setViewModel(ViewModel: HomeViewModel?) {
        mViewModel = ViewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
        notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Watches only local field 0, the overlayGranted LiveData; a true result lets the base
        // schedule the rebind.
        if (localFieldId != 0 || fieldId != BR._all) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        return true
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val page = mPage
        val granted: LiveData<Boolean>? = mViewModel?.overlayGranted
        // 0xD is overlayGranted, viewModel or everything. The registration follows the current
        // viewModel's LiveData and is dropped when there is none.
        if (dirtyFlags and 0xDL != 0L) updateLiveDataRegistration(0, granted)
        // A null viewModel and a null value both count as not granted.
        val isGranted = granted?.value == true
        // 0xF includes the page bit because the listener needs page; when permission is granted,
        // or there is no page, the line gets no click listener.
        if (dirtyFlags and 0xFL != 0L) {
            tvOverlay.text = if (isGranted) "悬浮窗权限已开启" else "悬浮窗权限未开启，点击去开启"
            tvOverlay.setOnClickListener(
                if (page != null && !isGranted) View.OnClickListener { page.requestOverlayPermission() } else null
            )
        }
        // 0xA is page or everything; a null page clears the start button's listener.
        if (dirtyFlags and 0xAL != 0L) {
            btnStartRecord.setOnClickListener(page?.let { View.OnClickListener { _ -> it.startRecording() } })
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray().apply {
            put(R.id.tv_overlay, 1)
            put(R.id.btn_start_record, 2)
        }
    }
}
