/*
 * Declares the record page's list, empty text and ad container as fields fixed at construction,
 * plus the page variable that the subclass implements. The zero passed to ViewDataBinding means no
 * observable fields are tracked.
 */
package com.lanterel.azlpds.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.lanterel.azlpds.R
import com.lanterel.azlpds.module.record.RecordFragment

/**
 * Binding for R.layout.fragment_record: the records list, its empty-state text, the ad container
 * and the variable `page`, whose download-records button the implementation wires.
 */
abstract class FragmentRecordBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val nativeAdView: FrameLayout,
    @JvmField val rvFile: RecyclerView,
    @JvmField val tvEmpty: TextView,
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * In the implementation, setting this marks it dirty and requests a rebind that rewires the
     * download-records button.
     */
    abstract var page: RecordFragment?

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): FragmentRecordBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_record, root, attachToRoot)

        // The !! turns a null binding from DataBindingUtil into an immediate exception.
        @JvmStatic
        fun bind(view: View): FragmentRecordBinding = DataBindingUtil.bind(view)!!
    }
}
