/*
 * Base ViewModel that runs suspend blocks in viewModelScope and exposes one shared loading flag.
 * Launches with showLoading raise a counter before the block and lower it in finally, so
 * loadingFlow stays true while any such job runs. Keyed launches cancel the previous job with the
 * same key. Results and errors go back through the returned AsyncJob's callbacks.
 */
package com.lanterel.azlpds.module.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

open class MyBaseViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Counts loading jobs in flight; two overlapping jobs give 2, and the flag turns false only
     * after both end.
     */
    private var loadingCount = 0
    private val loadingState = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()
    private val activeJobs = LinkedHashMap<String, Job>()

    fun updateLoadingCount(count: Int) {
        loadingCount += count
        loadingState.value = loadingCount > 0
    }

    // Runs block on the dispatcher; a new launch with the same cancelKey cancels the previous one.
    fun launchKeyed(
        dispatcher: CoroutineDispatcher,
        showLoading: Boolean,
        cancelKey: String?,
        block: suspend () -> Any?
    ): AsyncJob {
        val asyncJob = AsyncJob()
        if (cancelKey != null) activeJobs[cancelKey]?.cancel()
        val job = viewModelScope.launch {
            try {
                if (showLoading) updateLoadingCount(1)
                val result = withContext(dispatcher) { block() }
                asyncJob.onSuccess?.invoke(result)
            } catch (e: Exception) {
                // Rethrown so that a cancelled job, such as one replaced under the same key, never
                // reaches onError.
                if (e is CancellationException) throw e
                asyncJob.onError?.invoke(e)
            } finally {
                if (showLoading) updateLoadingCount(-1)
                // Removes the entry only if it still holds this job, so an old cancelled job
                // finishing late does not drop its replacement.
                if (cancelKey != null && activeJobs[cancelKey] === coroutineContext[Job]) activeJobs.remove(cancelKey)
            }
        }
        if (cancelKey != null) activeJobs[cancelKey] = job
        return asyncJob
    }

    fun launchIo(block: suspend () -> Any?): AsyncJob {
        return launchKeyed(Dispatchers.IO, true, null, block)
    }

}
