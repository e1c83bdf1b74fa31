/*
 * Collects the view model's loadingFlow into a LoadingCollector while the view lifecycle is at
 * least STARTED, cancelling below it and restarting on return.
 */
package com.lanterel.azlpds.module.base

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun MyBaseFragment<ViewDataBinding, MyBaseViewModel>.observeLoadingState() {
    this.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        this@observeLoadingState.requireViewModel().loadingFlow.collect(LoadingCollector(this@observeLoadingState))
    }
}
