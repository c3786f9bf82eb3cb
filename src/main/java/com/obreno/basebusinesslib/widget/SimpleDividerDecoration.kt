/*
 * Draws a horizontal line under each child of a vertical RecyclerView. getItemOffsets reserves
 * dividerHeight pixels below every item, and onDraw fills that gap with dividerPaint between the
 * horizontal margins. Setters turn on extra pieces: a line over the first visible child, a line
 * under the last one, margins for that first line, and a paint that fills the margin strips beside
 * each line. onDraw reads these fields on every call, so changes show on the next redraw.
 */
package com.obreno.basebusinesslib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.obreno.basebusinesslib.R
import com.obreno.baselib.utils.DensityUtil

/**
 * 描述: 分割线， 垂直
 */
class SimpleDividerDecoration : RecyclerView.ItemDecoration {

    /**
     * Colour comes from R.color.divider_color; only the single-argument constructor turns on
     * anti-aliasing.
     */
    private var dividerPaint: Paint
    var dividerHeight: Int = 0
    private var backgroundPaint: Paint? = null
    private var horizontalMargin: Float = 0f
    private var showAtBegin: Boolean = false
    private var showAtLast: Boolean = false

    private var showBeginMargin: Boolean = false

    constructor(context: Context) {

        dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        dividerPaint.color = ContextCompat.getColor(context, R.color.divider_color)
        // Thickness in pixels, taken from R.dimen.divider_height.
        dividerHeight =
            1 * context.resources.getDimensionPixelSize(R.dimen.divider_height)
    }

    /**
     * context context
     * horizontal_margin_dip 水平方向距离左右宽度
     */
    constructor(context: Context, horizontal_margin_dip: Int) {
        dividerPaint = Paint()
        dividerPaint.color = ContextCompat.getColor(context, R.color.divider_color)
        dividerHeight =
            1 * context.resources.getDimensionPixelSize(R.dimen.divider_height)
        setHorizontalMargin(horizontal_margin_dip.toFloat())
    }

    /**
     * context
     * dividerPaintColor 分割线颜色
     */
    fun setDividerPaintColor(context: Context?, @ColorRes dividerPaintColor: Int) {
        this.dividerPaint.color = ContextCompat.getColor(context!!, dividerPaintColor)
    }

    /**
     * showBegin 第一条数据的上方是否显示分割线
     */
    fun setShowBegin(showBegin: Boolean) {
        this.showAtBegin = showBegin
    }


    /**
     * showBeginMargin 第一条数据的上方分割线是否显示左右边距
     */
    fun setShowBeginMargin(showBeginMargin: Boolean) {
        this.showBeginMargin = showBeginMargin
    }

    /**
     * showAtLast 最底部是否显示分割线
     */
    fun setShowAtLast(showAtLast: Boolean) {
        this.showAtLast = showAtLast
    }

    /**
     *  左右两侧背景颜色
     */
    fun setBackgroundPaint(context: Context?, @ColorRes backgroundColor: Int) {
        backgroundPaint = Paint()
        backgroundPaint!!.color = ContextCompat.getColor(context!!, backgroundColor)
    }

    /**
     * horizontal_margin_dip 水平方向距离左右宽度
     */
    fun setHorizontalMargin(dp: Float) {
        // Stored in pixels after conversion through DensityUtil.dip2px; both margins in onDraw and
        // the left background strip read it.
        this.horizontalMargin = DensityUtil.dip2px(dp).toFloat()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = dividerHeight
    }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        var childNum = parent.childCount
        // Without showAtLast the last visible child is skipped. With no children, childNum becomes
        // -1 and the loop does nothing.
        if (!showAtLast) {
            childNum = parent.childCount - 1
        }
        val marginLeft = horizontalMargin.toInt()
        // Example: width 1080 and horizontalMargin 48 px give a line from x 48 to x 1032.
        val marginRight = parent.width - horizontalMargin.toInt()
        for (i in 0 until childNum) {
            val child = parent.getChildAt(i)
            val top = child.bottom.toFloat()
            val bottom = child.bottom + dividerHeight

            // i counts visible children, so this line goes on whichever child is first on screen.
            // It is drawn from child.top downward into the child's own area, since no top offset
            // is reserved.
            if (i == 0 && showAtBegin) {

                val drawBeginLeft =
                    if (showBeginMargin) marginLeft.toFloat() else 0f
                val drawBeginRight =
                    if (showBeginMargin) marginRight.toFloat() else parent.width.toFloat()
                val beginTop = child.top.toFloat()
                c.drawRect(
                    drawBeginLeft,
                    beginTop,
                    drawBeginRight, (child.top + dividerHeight).toFloat(), dividerPaint
                )
            }
            val left = marginLeft.toFloat()
            val right = marginRight.toFloat()


            c.drawRect(left, top, right, bottom.toFloat(), dividerPaint)


            // The strips run from child.left to horizontalMargin and from the line's right end to
            // child.right, at the same height as the line.
            if (backgroundPaint != null) {
                c.drawRect(child.left.toFloat(), top, horizontalMargin, bottom.toFloat(), backgroundPaint!!)
                c.drawRect(right, top, child.right.toFloat(), bottom.toFloat(), backgroundPaint!!)
            }
        }
    }

}
