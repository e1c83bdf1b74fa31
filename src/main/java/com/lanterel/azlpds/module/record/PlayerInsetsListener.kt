/*
 * Acts as both the insets listener and the controller-visibility listener for the player screen.
 * It pads the view's top by the larger of the status-bar and cutout insets plus dp2px(10). While
 * unlocked, it shows or hides the top bar and lock icon together with the controller.
 */
package com.lanterel.azlpds.module.record

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.ui.PlayerView
import util.CommonUtils

class PlayerInsetsListener(private val activity: VideoPlayerActivity) : OnApplyWindowInsetsListener, PlayerView.ControllerVisibilityListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
        val top = Math.max(statusBar.top, cutout.top)
        // The inset is stored only while the field is still 0, so later inset changes do not alter
        // the landscape offset of the speed dialog.
        if (activity.topInset == 0) activity.topInset = top
        v.setPadding(v.paddingLeft, top + CommonUtils.dp2px(10), v.paddingRight, v.paddingBottom)
        return insets
    }

    override fun onVisibilityChanged(visibility: Int) {
        // While locked, these views are left to the lock handling and its delayed hide.
        if (!activity.isLocked) {
            activity.binding.layoutTop.visibility = if (visibility == View.VISIBLE) View.VISIBLE else View.GONE
            activity.binding.ivLock.visibility = if (visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }
}
