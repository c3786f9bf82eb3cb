/*
 * Draws a prefix string, "*" by default, in its own color to the left of the first line of text,
 * as a required-field marker. After inflation the left padding grows by half the text size, and
 * onDraw places the prefix against that padding. The prefix is centered on its x and vertically
 * centered in the first line's bounds. The private paint tracks the view's text size, and the
 * prefix width is measured lazily and cached in textWidth.
 */
package com.obreno.basebusinesslib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**********************************
 * @Desc: 文本前缀带*，用于必填项标记
 ***********************************/
class StarfixTextView(context: Context, attributeSet: AttributeSet?) :
    AppCompatTextView(context, attributeSet) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.textAlign = Paint.Align.CENTER
    }

    var textWidth = 0f

    var prefixText = "*"
        set(value) {
            field = value
            // Clearing the cache makes the next onDraw measure the new prefix.
            textWidth = 0f
        }

    var prefixTextColor = Color.RED

    var starY = 0f

    init {
        paint.textSize = textSize
        // Height is still 0 during construction, so this is only a placeholder until onDraw
        // computes the real baseline.
        starY = height.toFloat()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This runs only after XML inflation, so a view built in code keeps its original padding,
        // and a later setPadding call drops the extra room.
        setPadding(paddingLeft + (textSize / 2).toInt(), paddingTop, paddingRight, paddingBottom)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // This keeps the prefix the same size as the text, even if setTextSize was called after
        // construction.
        paint.textSize = textSize
    }

    val lineBound = Rect()
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (textWidth == 0f) textWidth = paint.measureText(prefixText)

        getLineBounds(0, lineBound)
        // Baseline = line top + (line height - fontMetrics.bottom - fontMetrics.top) / 2; top is
        // negative. For a line from 0 to 60 with top -40 and bottom 10: 0 + (60 - 10 + 40) / 2 =
        // 45.
        starY = lineBound.top + (lineBound.bottom - lineBound.top - getPaint().fontMetrics.bottom - getPaint().fontMetrics.top) / 2
        paint.color = prefixTextColor
        canvas?.drawText(
            prefixText,
            paddingLeft - textSize / 2, starY, paint
        )
    }
}
