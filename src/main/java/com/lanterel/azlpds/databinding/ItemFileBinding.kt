package com.lanterel.azlpds.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.lanterel.azlpds.data.bean.RecorderFile

/**
 * Binding for R.layout.item_file: one recording's name, date and size (variable `item`) and its
 * rename button.
 */
abstract class ItemFileBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val tvRename: TextView,
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Setting it redraws name, date and size; tvRename is only exposed here, and the caller sets
     * its listener.
     */
    abstract var item: RecorderFile?
}
