// Stands in for FloatingX's com.petterp.floatingx.view.FxBasicContainerView: the frame that holds a float's
// layout in its own window, moves the window when dragged and tells when it is attached or detached.
package com.petterp.floatingx.view

import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import kotlin.math.abs

open class FxBasicContainerView(context: Context, private val draggable: Boolean) : FrameLayout(context) {
    /** Called with the window position when a drag ends. */
    var onMoved: ((x: Int, y: Int) -> Unit)? = null

    /** Called with true when the window is attached, false when it is detached. */
    var onWindowChanged: ((attached: Boolean) -> Unit)? = null

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var startX = 0
    private var startY = 0
    private var dragging = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        onWindowChanged?.invoke(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onWindowChanged?.invoke(false)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!draggable) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startDrag(ev)
            MotionEvent.ACTION_MOVE ->
                if (abs(ev.rawX - downX) > touchSlop || abs(ev.rawY - downY) > touchSlop) dragging = true
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val params = layoutParams as? WindowManager.LayoutParams
        if (!draggable || params == null) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> startDrag(ev)
            MotionEvent.ACTION_MOVE -> {
                dragging = true
                // With right gravity x counts from the right edge, so a move to the right lowers it.
                val rightSide = (params.gravity and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT
                val dx = (ev.rawX - downX).toInt()
                params.x = startX + if (rightSide) -dx else dx
                params.y = startY + (ev.rawY - downY).toInt()
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).updateViewLayout(this, params)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) onMoved?.invoke(params.x, params.y)
                dragging = false
            }
        }
        return true
    }

    private fun startDrag(ev: MotionEvent) {
        downX = ev.rawX
        downY = ev.rawY
        dragging = false
        (layoutParams as? WindowManager.LayoutParams)?.let {
            startX = it.x
            startY = it.y
        }
    }
}
