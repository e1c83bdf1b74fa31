package widget

import android.view.View
import android.view.ViewConfiguration
import tasks.RunnableTask

/**
 * Turns a press held for the long-press timeout into a long press at the press point:
 * RunnableTask kind 18 marks it triggered, calls [onLongPress] and shows the target pressed.
 */
class LongPressHelper(@JvmField val targetView: Target, private val onLongPress: (Float, Float) -> Unit) {
    /** The view that shows the pressed state. */
    interface Target {
        fun setPress(pressed: Boolean)
    }

    /**
     * Cleared on every down; onUp returns it, so a press released before the timeout reads false.
     */
    var longPressTriggered = false
    var pressed = false
    var pressX = 0f
        private set
    private var pressY = 0f
    private val task = RunnableTask(18, this)

    fun onDown(view: View, x: Float, y: Float) {
        pressX = x
        pressY = y
        longPressTriggered = false
        // The long press fires only if onUp has not removed the task within the platform
        // long-press timeout.
        view.postDelayed(task, ViewConfiguration.getLongPressTimeout().toLong())
    }

    /** Ends the press; true when it had become a long press. */
    fun onUp(view: View): Boolean {
        view.removeCallbacks(task)
        if (pressed) {
            pressed = false
            targetView.setPress(false)
        }
        return longPressTriggered
    }

    fun dispatchPress(x: Float, y: Float) = onLongPress(x, y)

    companion object {
        // pressY has no getter, so this is the only way to read it from outside.
        fun getPressY(helper: LongPressHelper): Float = helper.pressY
    }
}
