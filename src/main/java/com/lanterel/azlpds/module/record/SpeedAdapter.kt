package com.lanterel.azlpds.module.record

import com.garvevia.base.base.BaseAdapter

/**
 * Rows of the speed dialog, one playback speed each, in the layout given.
 */
class SpeedAdapter(private val layoutId: Int) : BaseAdapter<Any>() {
    /**
     * The caller chooses the row layout, so this one adapter serves any row design.
     */
    override fun getLayoutId(): Int = layoutId
}
