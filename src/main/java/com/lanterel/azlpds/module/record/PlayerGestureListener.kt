/*
 * Maps gestures from a GestureDetector to actions on one of two targets chosen by mode. In mode 0
 * the target is cast to VideoPlayerActivity. A confirmed tap shows the lock icon or toggles the
 * player controller, a long press speeds up playback, and a vertical drag sets window brightness
 * on the left half of the screen or music volume on the right half. In mode 1 the target is cast
 * to ChildNode, and its host, cast to ParentNodeAdapter, decides whether down and double tap are
 * consumed and receives item selection on tap up. The activity's brightness and volume fields hold
 * the start values of a drag, with -1 meaning not yet read; this listener fills them only then and
 * never writes the new level back, so each scroll event applies the whole drag since the down
 * event to the same start.
 */
package com.lanterel.azlpds.module.record

import android.media.AudioManager
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.core.view.isVisible
import com.lanterel.azlpds.R
import node.ChildNode
import node.ParentNodeAdapter
import kotlin.math.abs

/**
 * 播放器手势监听器
 */
class PlayerGestureListener(val target: KeyEvent.Callback, val mode: Int) :
    GestureDetector.SimpleOnGestureListener() {

    // 双击手势
    override fun onDoubleTap(e: MotionEvent): Boolean {
        // In mode 1 the result depends only on whether the node has a host. The position lookup
        // and the walk over listeners do not change it, though checkNotNull throws if a listener
        // entry is null.
        return when(mode){
            0->super.onDoubleTap(e)
            1->{
                val node = target as ChildNode
                val holder = node.host as ParentNodeAdapter?
                holder?.let {
                    val position = it.children.indexOf(node)
                    val adapter = it.adapter
                    if (adapter.listeners.isNotEmpty()) {
                        if (adapter.items.itemAt(position) != null) {
                            // 监听器在此没有双击回调，只逐个检查
                            for (index in adapter.listeners.indices.reversed()) {
                                checkNotNull(adapter.listeners[index])
                            }
                        }
                    }
                }
                holder != null
            }

            else -> super.onDoubleTap(e)
        }
    }

    // 按下时，是否可用（为了相应后续的点击/长按事件）
    override fun onDown(e: MotionEvent): Boolean {
        return when (mode) {
            0->{
                super.onDown(e)
            }
            1->{
                val node = target as ChildNode
                node.host != null
            }
            else -> super.onDown(e)
        }
    }

    // 单击事件(延迟了一段时间确认没有第二次按下)
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return when (mode) {
            0 -> {
                (target as VideoPlayerActivity).apply {
                    // Removing the pending runnable before posting restarts the 3000 ms hide
                    // timer, so each tap while locked keeps the icon up for another three seconds.
                    if (isLocked) {
                        binding.ivLock.isVisible = true
                        binding.ivLock.removeCallbacks(hideLockRunnable)
                        binding.ivLock.postDelayed(hideLockRunnable, 3000)
                    } else {
                        // A controller that is only partly visible counts as hidden and is shown.
                        if (binding.playerView.isControllerFullyVisible) {
                            binding.playerView.hideController()
                        } else {
                            binding.playerView.showController()
                        }
                    }
                }
                true
            }

            else -> super.onSingleTapConfirmed(e)
        }
    }

    // 长按
    override fun onLongPress(e: MotionEvent) {
        when(mode){
            0->{
                (target as VideoPlayerActivity).apply {
                    // Speed-up applies only while unlocked and actually playing; it sets playback
                    // to 2x and disables the controller until something resets isLongPressSpeed.
                    if (isLocked)return
                    if (player?.isPlaying == true) {
                        isLongPressSpeed = true
                        player?.setPlaybackSpeed(2f)
                        binding.tvSpeedTip.isVisible = true
                        binding.playerView.useController = false
                    }
                }
            }
            else->{
                // 节点长按没有处理
                (target as ChildNode).host
            }
        }

    }


    // 滑动(按下后滑动)
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        when (mode) {
            0 -> {
                (target as VideoPlayerActivity).apply {
                    if(target.isLocked)return false
                    if (e1 == null) return false
                    // 从下往上滑动为正值
                    var deltaY = e1.y - e2.y
                    // Only mostly vertical drags are handled: deltaX 30 with deltaY -80 passes,
                    // while deltaX 80 with deltaY 30 returns false.
                    var deltaX = e1.x - e2.x
                    var isUpDown = abs(deltaX) < abs(deltaY)
                    if(!isUpDown)return false
                    if (e1.x < screenWidth / 2) {
                        // -1 marks the start value as unread; params negative window brightness means
                        // "follow system" and is treated as 0.5.
                        if (brightness == -1f) {
                            brightness = window.attributes.screenBrightness
                            if (brightness < 0) {
                                brightness = 0.5f
                            }
                        }
                        // 比例
                        var newBrightness = brightness + deltaY / screenHeight
                        if (newBrightness > 1) {
                            newBrightness = 1f
                        }
                        if (newBrightness < 0.01f) {
                            newBrightness = 0.01f
                        }
                        // 设置属性
                        val params = window.attributes
                        params.screenBrightness = newBrightness
                        window.attributes = params
                        showGestureTip(R.drawable.icon_brightness, "${(newBrightness * 100).toInt()}%")
                    } else {
                        // 获取当前媒体音量
                        if (volume == -1) {
                            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                        }
                        val maxVol = maxVolume
                        // Volume uses the same ratio in whole steps. With maxVol 15, a drag of a
                        // third of the screen adds 5, and toInt truncates toward zero, so a tiny
                        // drag adds nothing.
                        var newVolume = volume + (deltaY / screenHeight * maxVol).toInt()
                        newVolume = newVolume.coerceAtMost(maxVol)
                        newVolume = newVolume.coerceAtLeast(0)
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0)
                        // Integer division rounds the percentage down, so 7 of 15 shows 46%.
                        showGestureTip(R.drawable.icon_volume, "${newVolume * 100 / maxVol}%")
                    }
                    return true
                }
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY)
    }

    // 单击抬起事件(了解即可，不知道是否有第二次按下)
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        when(mode){
            0 -> return super.onSingleTapUp(e)
            1 -> {
                val node = target as ChildNode
                val holder = node.host as ParentNodeAdapter?
                holder?.let {
                    val position = it.children.indexOf(node)
                    val adapter = holder.adapter
                    // Nothing is selected while the adapter has a pending task or is busy.
                    // Otherwise the node's index among the host's children is used as the item
                    // position.
                    if(adapter.pendingTask!=null || adapter.isBusy())return false
                    adapter.items.itemAt(position)?.let {
                        adapter.selectItem(position, adapter.selectOptions,true)
                    }
                }
                // Mode 1 returns false here whether or not an item was selected.
                return false
            }
        }
        return super.onSingleTapUp(e)
    }

}
