package com.garvevia.base.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.garvevia.base.util.BaseViewHolder
import com.lanterel.azlpds.BR

/**
 * List adapter over data-binding rows: each row inflates [getLayoutId], gets its item as `BR.item`
 * plus every entry of [variables], and reports clicks and long clicks to the listeners.
 */
abstract class BaseAdapter<T> : RecyclerView.Adapter<BaseViewHolder>() {

    /** Reports a long click on a row, with the row view, the clicked view, its item and position. */
    fun interface OnItemLongClickListener {
        fun onItemLongClick(parentView: View, view: View, data: Any?, position: Int)
    }

    /** Extra binding variables (BR id to value) set on every row. */
    var variables: Map<Int, Any?>? = null
    var itemClickListener: OnItemActionListener? = null
    var itemLongClickListener: OnItemLongClickListener? = null

    /** Items (a List) shown after the submitted list, e.g. a fixed last entry; null for none. */
    var extraItems: Any? = null

    private var items: List<T> = emptyList()

    abstract fun getLayoutId(): Int

    /** Replaces the shown list (null shows none) and redraws every row. */
    @Suppress("UNCHECKED_CAST")
    fun submitList(list: List<T>?) {
        // extraItems is re-appended on every submit, so it stays last; a non-List value is
        // ignored, and its elements are not checked against T.
        items = list.orEmpty() + ((extraItems as? List<T>) ?: emptyList())
        // Full redraw: every row rebinds and there are no item animations.
        notifyDataSetChanged()
    }

    /**
     * Positions include the extra items; an index out of range throws IndexOutOfBoundsException.
     */
    fun getItem(position: Int): T = items[position]

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), getLayoutId(), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        // The extra variables are set first, so BR.item overrides an entry in variables with the
        // same id.
        variables?.forEach { (id, value) -> binding.setVariable(id, value) }
        binding.setVariable(BR.item, item)
        holder.itemView.setOnClickListener(ItemClickListener(this, holder, item, 0))
        if (item != null) holder.itemView.setOnLongClickListener(ItemLongClickListener(this, holder, item))
        onBindItem(binding, item, holder)
        // Applies the bindings now so the row is complete before layout rather than on a later
        // frame.
        binding.executePendingBindings()
    }

    /** Row-specific setup after the variables are set, e.g. click listeners on child views. */
    protected open fun onBindItem(binding: ViewDataBinding, item: T, holder: BaseViewHolder) {}
}
