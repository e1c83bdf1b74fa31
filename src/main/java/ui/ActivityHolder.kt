package ui

import android.app.Activity
import tasks.RunnableTask

/** Holds an activity so a later step can close it (RunnableTask kind 7). */
class ActivityHolder(val activity: Activity) {
    fun finishOnUiThread() {
        // Runs at once when already on the UI thread; otherwise it is posted.
        activity.runOnUiThread(RunnableTask(7, this))
    }
}
