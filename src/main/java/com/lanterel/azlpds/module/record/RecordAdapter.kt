package com.lanterel.azlpds.module.record

import androidx.databinding.ViewDataBinding
import com.garvevia.base.base.BaseAdapter
import com.garvevia.base.base.ItemClickListener
import com.garvevia.base.util.BaseViewHolder
import com.lanterel.azlpds.R
import com.lanterel.azlpds.data.bean.RecorderFile
import com.lanterel.azlpds.databinding.ItemFileBinding

/**
 * Rows of the records list; a click on the row or on its rename button reaches the item click
 * listener with the clicked view.
 */
class RecordAdapter : BaseAdapter<RecorderFile>() {
    override fun getLayoutId(): Int = R.layout.item_file

    /**
     * Set on every bind so the listener holds this row's holder and item, not those the recycled
     * view showed before.
     */
    override fun onBindItem(binding: ViewDataBinding, item: RecorderFile, holder: BaseViewHolder) {
        (binding as ItemFileBinding).tvRename.setOnClickListener(ItemClickListener(this, holder, item, 1))
    }
}
