/*
 * Runnable that carries out one deferred UI step on the video player activity, chosen by the
 * integer action. Action 0 hides the lock icon only while the player is still locked. Action 1
 * wires the controller's play, forward, speed and fullscreen buttons to PlayerControlClickListener
 * and brings their icons and speed text in line with the player. Every other action hides the lock
 * icon unconditionally. Action 1 also sets the controller timeout back to 2000 from the -1 that
 * the speed button sets while its dialog is open.
 */
package com.lanterel.azlpds.module.record

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanterel.azlpds.R

/**
 * 隐藏锁图标或重新绑定控制栏按钮
 */
class HideControlsRunnable(
    private val activity: VideoPlayerActivity,
    private val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                if (activity.isLocked) {
                    activity.binding.ivLock.visibility = View.GONE
                }
            }
            1 -> {
                val tvSpeed = activity.binding.playerView.findViewById<TextView>(R.id.tv_speed)
                val ivForward = activity.binding.playerView.findViewById<ImageView>(R.id.iv_forward)
                val ivPlay = activity.binding.playerView.findViewById<ImageView>(R.id.iv_play)
                val ivFullscreen = activity.binding.playerView.findViewById<ImageView>(R.id.iv_fullscreen)

                // The action codes select PlayerControlClickListener branches: 5 falls into its
                // play/pause else-branch, 0 seeks forward, 1 opens the speed dialog and 2 toggles
                // orientation.
                ivPlay?.setOnClickListener(PlayerControlClickListener(activity, 5))
                ivForward?.setOnClickListener(PlayerControlClickListener(activity, 0))
                tvSpeed?.setOnClickListener(PlayerControlClickListener(activity, 1))
                ivFullscreen?.setOnClickListener(PlayerControlClickListener(activity, 2))

                // 初始化横竖切按钮图标
                if (ivFullscreen != null) {
                    // The icon shows the action a tap would take, so landscape gets the exit icon.
                    if (activity.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                        ivFullscreen.setImageResource(R.drawable.icon_fullscreen_exit)
                    } else {
                        ivFullscreen.setImageResource(R.drawable.icon_fullscreen)
                    }
                }

                // 同步播放状态图标
                val isPlaying = activity.player?.isPlaying == true
                // A null player counts as not playing, so the play icon is shown.
                ivPlay?.setImageResource(if (isPlaying) R.drawable.exo_styled_controls_pause else R.drawable.exo_styled_controls_play)

                // 同步倍速文字
                val speed = (activity.player?.playbackParameters?.speed ?: 1.0f)
                // A null player or parameters falls back to 1.0f, so the label reads "1.0x"; a
                // speed of 1.5f reads "1.5x".
                tvSpeed?.text = "${speed}x"

                // 恢复控制超时
                activity.binding.playerView.controllerShowTimeoutMs = 2000
            }
            2 -> { // 隐藏锁图标
                activity.binding.ivLock.visibility = View.GONE
            }
            else -> { // 隐藏锁图标
                activity.binding.ivLock.visibility = View.GONE
            }
        }
    }
}
