/*
 * Forwards a click inside a row to the adapter's itemClickListener, if one is set. Both kinds act
 * alike. The position is read at click time, so it may be NO_POSITION.
 */
package com.garvevia.base.base

import android.view.View
import com.garvevia.base.util.BaseViewHolder

class ItemClickListener(
    val adapter: BaseAdapter<*>,
    val holder: BaseViewHolder,
    val item: Any?,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> { adapter.itemClickListener?.onItemClick(holder.itemView, v, item, holder.bindingAdapterPosition) }
            else -> adapter.itemClickListener?.onItemClick(holder.itemView, v, item, holder.bindingAdapterPosition)
        }
    }
}
