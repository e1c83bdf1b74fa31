package com.garvevia.base.base

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Follows the whole app going to the background and coming back (observes ProcessLifecycleOwner
 * once the user has agreed), so the app knows whether it is in front and how long it was away.
 */
class BackgroundLifecycleObserver(val app: BaseApplication) : DefaultLifecycleObserver {

    /** Whether no activity of the app is started. */
    var inBackground = false
        private set

    /** When the app last went to the background (elapsed realtime, 0 if never). */
    var backgroundAt = 0L
        private set

    /** How long the app was in the background the last time it came back (ms). */
    var lastAwayMillis = 0L
        private set

    override fun onStart(owner: LifecycleOwner) {
        // Skipped on the first start, so lastAwayMillis stays 0 until a real return from the
        // background.
        if (inBackground) {
            // elapsedRealtime ignores wall-clock changes; a stop at 10000 and a start at 25000
            // give 15000.
            lastAwayMillis = SystemClock.elapsedRealtime() - backgroundAt
            Log.d("BackgroundObserver", "back to foreground after ${lastAwayMillis}ms, ${app.activities.size} activities")
        }
        inBackground = false
    }

    override fun onStop(owner: LifecycleOwner) {
        inBackground = true
        backgroundAt = SystemClock.elapsedRealtime()
    }
}
