package com.garvevia.base.util

import android.view.View
import com.garvevia.base.widget.view.ListMenuItem

/** Binding adapters of the menu rows. */
object ListMenuBindingAdapter {
    /**
     * A null listener clears the row's listener. No fast-click filter applies here.
     */
    @JvmStatic
    fun setOnMenuClick(item: ListMenuItem, listener: View.OnClickListener?) {
        item.setOnClickListener(listener)
    }
}
