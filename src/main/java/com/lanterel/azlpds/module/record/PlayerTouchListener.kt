/*
 * Feeds every touch to the activity's gesture detector. When the finger lifts or the gesture is
 * cancelled, it ends any long-press speed-up and clears the centre tip.
 */
package com.lanterel.azlpds.module.record

import android.view.MotionEvent
import android.view.View

class PlayerTouchListener(private val activity: VideoPlayerActivity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        activity.gestureDetector.onTouchEvent(event)

        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            if (activity.isLongPressSpeed) {
                // The chosen speed is restored from playbackSpeed, or 1.0f when that holds null.
                val finalSpeed = activity.playbackSpeed.value ?: 1.0f
                activity.player?.setPlaybackSpeed(finalSpeed)
                activity.binding.tvSpeedTip.visibility = View.GONE
                if (!activity.isLocked) activity.binding.playerView.useController = true
                activity.isLongPressSpeed = false
            }
            activity.binding.layoutCenterTip.visibility = View.GONE
            activity.brightness = -1f
            activity.volume = -1
        }
        // Returning true consumes every event, so the whole gesture reaches this listener.
        return true
    }
}
