package com.garvevia.base.util

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.garvevia.base.base.BaseAdapter
import com.garvevia.base.base.OnItemActionListener

object ViewBindingAdapter {

    /**
     * Shows [list] (then [extraItems], a List, if any) in rows inflated from [layoutId]: each row binds its
     * item and the [variables] (BR id to value), and reports clicks to [itemClickListener]. The adapter is
     * made on the first call; later calls resubmit the list with the current variables and listener.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun RecyclerView.setAdapter(
        layoutId: Int,
        list: List<*>?,
        variables: Map<*, *>?,
        itemClickListener: OnItemActionListener?,
        extraItems: Any?,
    ) {
        // An adapter already set is reused, and layoutId is read only when the adapter is made, so
        // a later, different layoutId has no effect.
        val rows = adapter as? BaseAdapter<Any?> ?: LayoutAdapter(layoutId, this).also { adapter = it }
        // This is an unchecked cast: the keys are taken as BR ids as given.
        rows.variables = variables as Map<Int, Any?>?
        rows.itemClickListener = itemClickListener
        rows.extraItems = extraItems
        rows.submitList(list)
    }

    /** Rows of one layout, bound to the list's lifecycle so their LiveData variables update them. */
    private class LayoutAdapter(private val layoutId: Int, private val list: RecyclerView) : BaseAdapter<Any?>() {
        override fun getLayoutId() = layoutId

        override fun onBindItem(binding: ViewDataBinding, item: Any?, holder: BaseViewHolder) {
            // The owner is looked up at bind time. Before the list is in a view tree it is null,
            // and LiveData variables then do not update the row.
            binding.lifecycleOwner = list.findViewTreeLifecycleOwner()
        }
    }
}
