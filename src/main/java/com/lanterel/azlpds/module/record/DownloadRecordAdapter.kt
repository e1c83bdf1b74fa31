package com.lanterel.azlpds.module.record

import android.view.View
import androidx.databinding.ViewDataBinding
import com.garvevia.base.base.BaseAdapter
import com.garvevia.base.util.BaseViewHolder
import com.lanterel.azlpds.R
import com.lanterel.azlpds.data.bean.RecorderFile
import com.lanterel.azlpds.databinding.ItemFileBinding

/**
 * Rows of the download-records list: the same row as the records list, without renaming.
 */
class DownloadRecordAdapter : BaseAdapter<RecorderFile>() {
    override fun getLayoutId(): Int = R.layout.item_file

    /**
     * Hidden on each bind. This list only plays files, and rows reuse the item_file layout of the
     * records list.
     */
    override fun onBindItem(binding: ViewDataBinding, item: RecorderFile, holder: BaseViewHolder) {
        (binding as ItemFileBinding).tvRename.visibility = View.GONE
    }
}
