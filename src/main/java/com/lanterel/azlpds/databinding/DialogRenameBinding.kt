/*
 * Exposes the rename dialog's views as fields fixed at construction; inflate and bind return the
 * concrete binding that DataBindingUtil creates for this layout. The zero passed to
 * ViewDataBinding means no observable fields are tracked.
 */
package com.lanterel.azlpds.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lanterel.azlpds.R

/**
 * Binding for R.layout.dialog_rename: title, the name field with its clear button, and the cancel
 * and confirm buttons. The layout has no variables.
 */
abstract class DialogRenameBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val btnCancel: TextView,
    @JvmField val btnConfirm: TextView,
    @JvmField val etName: EditText,
    @JvmField val ivClear: ImageView,
    @JvmField val tvTitle: TextView,
) : ViewDataBinding(bindingComponent, root, 0) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): DialogRenameBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialog_rename, root, attachToRoot)

        /**
         * Binds a view already inflated from this layout; the !! makes a null result fail here
         * instead of reaching the caller.
         */
        @JvmStatic
        fun bind(view: View): DialogRenameBinding = DataBindingUtil.bind(view)!!
    }
}
