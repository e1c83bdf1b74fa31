package com.lanterel.azlpds.module.base

/** The outcome handlers of a job started by [MyBaseViewModel.launchKeyed]; both run on the main thread. */
class AsyncJob {
    /**
     * The result arrives as Any?, so each handler must know its job's result type.
     */
    var onSuccess: ((Any?) -> Unit)? = null
    var onError: ((Exception) -> Unit)? = null
}
