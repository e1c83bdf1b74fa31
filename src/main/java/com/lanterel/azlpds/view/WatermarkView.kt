/*
 * Draws a repeating text watermark across the whole view. Each property setter stores its value
 * and calls invalidate, and the color and size setters also push the value into the shared Paint,
 * so changes appear on the next draw. XML attributes are read once in init through those same
 * setters, falling back to the current defaults. onDraw tiles cells the size of the text plus
 * spacing, shifts every other row by half a cell, and, when diagonal, rotates the canvas about its
 * center first.
 */
package com.lanterel.azlpds.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.lanterel.azlpds.R

class WatermarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs, 0) {

    private var watermarkColor = Color.parseColor("#1A000000") // 约10%不透明度的黑色
    /**
     * The default is 16 scaled pixels converted to pixels, so it follows the user's font scale.
     */
    private var watermarkTextSize = 16f * resources.displayMetrics.scaledDensity
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.LEFT
    }

    // 水印内容
    var text: String = "Hello"
        set(value) {
            field = value
            invalidate()
        }

    // 水印颜色
    var textColor: Int
        get() = watermarkColor
        set(value) {
            watermarkColor = value
            paint.color = value
            invalidate()
        }

    // 水印字体大小（像素）
    var textSizePx: Float
        get() = watermarkTextSize
        set(value) {
            watermarkTextSize = value
            paint.textSize = value
            invalidate()
        }

    // 是否斜向（true=斜向，false=水平竖向）
    var isDiagonal: Boolean = true
        set(value) {
            field = value
            invalidate()
        }

    // X轴间距（像素）
    var spacingX: Float = 120f
        set(value) {
            field = value
            invalidate()
        }

    // Y轴间距（像素）
    var spacingY: Float = 120f
        set(value) {
            field = value
            invalidate()
        }

    // 旋转角度（仅isDiagonal=true时生效）
    var rotationAngle: Float = -30f
        set(value) {
            field = value
            invalidate()
        }

    init {
        // 读取xml属性
        attrs?.let {
            val typedArray: TypedArray = context.obtainStyledAttributes(
                it,
                R.styleable.WatermarkView,
                0,
                0
            )

            // Each assignment goes through the setter with the current value as the default, so a
            // missing attribute keeps it.
            text = typedArray.getString(R.styleable.WatermarkView_watermarkText) ?: text
            textColor = typedArray.getColor(R.styleable.WatermarkView_watermarkTextColor, textColor)
            textSizePx = typedArray.getDimension(R.styleable.WatermarkView_watermarkTextSize, textSizePx)
            isDiagonal = typedArray.getBoolean(R.styleable.WatermarkView_watermarkIsDiagonal, isDiagonal)
            spacingX = typedArray.getDimension(R.styleable.WatermarkView_watermarkSpacingX, spacingX)
            spacingY = typedArray.getDimension(R.styleable.WatermarkView_watermarkSpacingY, spacingY)
            rotationAngle = typedArray.getFloat(R.styleable.WatermarkView_watermarkRotationAngle, rotationAngle)

            // The TypedArray must not be used after it is recycled.
            typedArray.recycle()
        }

        // This is needed when attrs is null, because the setters then never run and the Paint
        // would lack the default color and size.
        paint.color = watermarkColor
        paint.textSize = watermarkTextSize
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (text.isEmpty()) return

        // 计算文本尺寸
        val textWidth = paint.measureText(text)
        val fm = paint.fontMetrics
        // The height spans the font's top to bottom, not just ascent to descent, so rows leave
        // room for the tallest glyphs.
        val textHeight = fm.bottom - fm.top

        // 文本的长宽 + 间隔
        val cellWidth = textWidth + spacingX
        val cellHeight = textHeight + spacingY


        // The save is paired with the restore at the end, so the rotation does not carry into
        // later drawing.
        canvas.save()

        // 获取控件宽高
        val w = width
        val h = height
        val maxDim = maxOf(w, h) // 旋转后需要最大的尺寸，避免角落空白

        // 如果是斜向的，就需要旋转画布
        if (isDiagonal) {
            canvas.rotate(rotationAngle, w / 2f, h / 2f)
        }


        // 斜向时，铺满旋转后的整个画布（扩大循环范围）
        val startX = if (isDiagonal) -maxDim.toFloat() else 0f
        // When rotated, both axes are tiled from -maxDim to 2*maxDim. A 400x800 view tiles from
        // -800 to 1600, which covers the corners that rotation brings into view.
        val endX = if (isDiagonal) (maxDim * 2.toFloat()) else w.toFloat()
        val startY = if (isDiagonal) -maxDim.toFloat() else 0f
        val endY = if (isDiagonal) (maxDim * 2.toFloat()) else h.toFloat()


        // 双重循环绘制水印
        var y = startY
        while (y <= endY) {
            // 隔行错位（防止成直线）
            val offsetX = if (((y - startY) / cellHeight).toInt() % 2 == 0) 0f else cellWidth / 2
            var x = startX
            while (x <= endX) {
                // 绘制文字
                canvas.drawText(
                    text,
                    x + offsetX,
                    y - fm.ascent, // 修正基线，避免文字被截断
                    paint
                )
                x += cellWidth
            }
            y += cellHeight
        }

        // 恢复画布
        canvas.restore()
    }
}
