package com.garvevia.base.util

import android.os.SystemClock
import android.view.View

object ViewClickUtil {
    /**
     * Sets [listener] on [view], ignoring a click that follows the previous accepted one within
     * 500 ms; a null listener clears the view's listener.
     */
    @JvmStatic
    fun setOnClick(view: View, listener: View.OnClickListener?) {
        if (listener == null) {
            view.setOnClickListener(null)
            return
        }
        // Each call keeps its own window, so one view's clicks never block another's.
        var last = 0L
        view.setOnClickListener { v ->
            val now = SystemClock.uptimeMillis()
            // 0 means nothing has been accepted yet. uptimeMillis stops in deep sleep, so the 500
            // ms window counts awake time only.
            if (last == 0L || now - last > 500L) {
                last = now
                listener.onClick(v)
            }
        }
    }
}
