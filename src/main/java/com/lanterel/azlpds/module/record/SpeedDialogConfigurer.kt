/*
 * Function applied to a DialogHelper that turns off dimming and fixes the height at dp2px(56). It
 * places the dialog from the anchor's on-screen position, shifted by the given offsets, and
 * attaches a dismiss listener.
 */
package com.lanterel.azlpds.module.record

import android.view.Gravity
import android.view.View
import com.garvevia.base.base.DeferredAction
import ui.dialog.DialogHelper
import util.CommonUtils

class SpeedDialogConfigurer(
    val anchor: View,
    val xOffset: Int,
    val yOffset: Int,
    val activity: VideoPlayerActivity
) : Function1<DialogHelper, Unit> {

    override fun invoke(dialog: DialogHelper) {

        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]

        // 弹窗定位在锚点控件下方
        val config = dialog.config
        config.customPosition = true
        config.dimAmount = 0f
        // The dialog's top is the anchor's bottom edge on screen plus yOffset, so a negative
        // yOffset raises it above that edge.
        config.offsetY = anchor.height + y + yOffset
        config.gravity = Gravity.TOP or Gravity.START
        config.offsetX = x + xOffset
        config.height = CommonUtils.dp2px(56)

        dialog.dismissListener = DeferredAction(4, activity)
    }
}
