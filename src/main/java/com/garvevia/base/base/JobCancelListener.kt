/*
 * Cancels the given coroutine job when the dialog is cancelled, for example by a back press; every
 * kind does the same.
 */
package com.garvevia.base.base

import android.content.DialogInterface
import kotlinx.coroutines.Job

class JobCancelListener(val job: Job, val kind: Int) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        when (kind) {
            0 -> job.cancel()
            1 -> job.cancel()
            else -> job.cancel()
        }
    }
}
