package com.lanterel.azlpds.module.base

import androidx.databinding.ViewDataBinding
import kotlinx.coroutines.flow.FlowCollector

/** Shows or hides [fragment]'s loading dialog as its view model's loading state changes. */
class LoadingCollector(val fragment: MyBaseFragment<ViewDataBinding, MyBaseViewModel>) : FlowCollector<Boolean> {
    /**
     * Repeated values do no harm: showLoading ignores a second show and a second hide.
     */
    override suspend fun emit(value: Boolean) {
        fragment.showLoading(value)
    }
}
