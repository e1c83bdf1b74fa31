/*
 * Declares a BaseAdapter over Any whose getLayoutId returns 0.
 */
package com.lanterel.azlpds.utils

import com.garvevia.base.base.BaseAdapter

class AdapterXAdapter: BaseAdapter<Any>() {
    override fun getLayoutId(): Int {
        return 0
    }

}
