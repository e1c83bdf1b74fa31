/*
 * Click handler shared by the player's buttons, with the branch fixed by the action given at
 * construction. It drives the activity's player (seek, play/pause), its requested orientation, the
 * lock state and the speed dialog. The speed branch keeps the controller on screen by setting its
 * timeout to -1, places the dialog against the tapped view through SpeedDialogConfigurer and shows
 * it; HideControlsRunnable action 1 sets the timeout back to 2000. Locking flips
 * activity.isLocked, which PlayerInsetsListener, PlayerTouchListener and HideControlsRunnable read
 * to decide what to show or restore.
 */
package com.lanterel.azlpds.module.record

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import com.lanterel.azlpds.R
import com.lanterel.azlpds.databinding.DialogSpeedBinding
import com.lanterel.azlpds.module.home.HomeDialogCallback
import ui.dialog.DialogHelper
import ext.ActivityExt
import util.CommonUtils

class PlayerControlClickListener(
    private val activity: VideoPlayerActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.player?.seekForward()
            1 -> {
                // 1. 暂停自动隐藏 (保持控制栏常驻)
                activity.binding.playerView.controllerShowTimeoutMs = -1

                // 2. 计算位置
                val isLand = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                // In landscape the dialog is moved left by the top inset that PlayerInsetsListener
                // recorded. SpeedDialogConfigurer adds offsetY to the anchor's bottom edge. For an
                // anchor whose top is at 1000 px and whose height is 100 px, an offsetY of -540 px
                // puts the dialog's top at 560 px.
                val offsetX = if (isLand) -activity.topInset else 0
                val offsetY = CommonUtils.dp2px(if (isLand) -150 else -180)

                val listener = HomeDialogCallback(1, activity)

                val dialog = DialogHelper(ActivityExt.fragmentManagerOf(activity)).apply {
                    setBindingClass(DialogSpeedBinding::class.java)
                    this.config.widthRatio = 0.8f
                }

                // 3. 运行配置
                SpeedDialogConfigurer(view, offsetX, offsetY, activity).invoke(dialog)
                dialog.setListener(listener)

                // 4. 显示
                DialogHelper.show(dialog)
            }
            2 -> { // 横竖切
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Any orientation other than portrait, not only landscape, falls to the else
                    // branch and goes back to portrait.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) 
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                }
            }
            3 -> { // 返回
                // In landscape, back only returns to portrait; the activity finishes from any
                // other orientation.
                if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                } else {
                    activity.finish()
                }
            }
            4 -> { // 锁定
                activity.isLocked = !activity.isLocked
                if (activity.isLocked) {
                    activity.binding.ivLock.setImageResource(R.drawable.icon_lock_close)
                    // With the controller disabled, taps cannot bring it back while locked.
                    activity.binding.playerView.useController = false
                    activity.binding.playerView.hideController()
                    activity.binding.layoutTop.visibility = View.GONE
                    // The lock icon is hidden after 2 seconds, unless unlocked by then (action 0).
                    activity.binding.ivLock.postDelayed(activity.hideLockRunnable, 2000)
                } else {
                    activity.binding.ivLock.setImageResource(R.drawable.icon_lock_open)
                    activity.binding.playerView.useController = true
                    activity.binding.playerView.showController()
                }
            }
            else -> { // 播放/暂停
                val player = activity.player
                // With a null player neither branch does anything.
                if (player?.isPlaying == true) player.pause() else player?.play()
            }
        }
    }
}
