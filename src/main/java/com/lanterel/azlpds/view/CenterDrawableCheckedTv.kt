/*
 * Centers the left compound drawable and the text as one block. It adds the drawable width, the
 * padding and the widest text line, then shifts the canvas before the normal text drawing runs.
 */
package com.lanterel.azlpds.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView
import kotlin.math.max

class CenterDrawableCheckedTv @JvmOverloads constructor(
    context: Context, attrs : AttributeSet? = null
) : AppCompatCheckedTextView(context,attrs,android.R.attr.textViewStyle){


    override fun onDraw(canvas: Canvas) {
        // Without a left drawable or a layout, the view draws normally and returns.
        val drawable = compoundDrawables[0] ?:super.onDraw(canvas).run { return }
        val layout = layout?:super.onDraw(canvas).run { return }
        var maxLineWidth = 0f
        for (i in 0 until layout.lineCount){
            maxLineWidth = max(maxLineWidth,layout.getLineWidth(i))
        }

        val drawableWidth = drawable.intrinsicWidth.toFloat()
        val totalWidth = drawableWidth + compoundDrawablePadding + maxLineWidth
        val controlWidth = width.toFloat()
        val xOffset = (controlWidth - totalWidth)/2 - paddingLeft
        canvas.save()
        // 位移画布
        canvas.translate(xOffset,0f)
        super.onDraw(canvas)
        canvas.restore()
    }

}
