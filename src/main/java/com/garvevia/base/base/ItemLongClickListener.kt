/*
 * Forwards a long click to the adapter's itemLongClickListener and always returns true, so the
 * event is consumed even when no listener is set.
 */
package com.garvevia.base.base

import android.view.View
import com.garvevia.base.util.BaseViewHolder

class ItemLongClickListener(
    val adapter: BaseAdapter<*>,
    val holder: BaseViewHolder,
    val item: Any,
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        adapter.itemLongClickListener?.onItemLongClick(holder.itemView, v, item, holder.bindingAdapterPosition)
        return true
    }
}
