/*
 * Draws a divider after each item of a RecyclerView laid out in one direction. getItemOffsets
 * reserves mDividerHeight pixels below each item when vertical, or to its right when horizontal,
 * and onDraw paints into that gap. The look comes from one of three sources, chosen by the
 * constructor used: the theme's listDivider drawable, a drawable resource, or a solid Paint
 * colour. The two extra constructors run the base one first, then change the height or add the
 * paint. Orientation is fixed at construction and must be LinearLayoutManager.VERTICAL or
 * HORIZONTAL.
 */
package com.obreno.basebusinesslib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 分割线
 * @param context
 * @param mOrientation 垂直方向 {LinearLayoutManager.VERTICAL}
 * @param mOrientation 水平方向 {LinearLayoutManager.HORIZONTAL}
 */
class LinearLayoutDivider : RecyclerView.ItemDecoration {

    private val attrs = intArrayOf(android.R.attr.listDivider)
    private var mDivider: Drawable? = null
    /**
     * Default thickness in pixels when only the theme drawable is used; the other two constructors
     * replace it.
     */
    private var mDividerHeight = 2

    private val mOrientation: Int

    private var mPaint: Paint? = null

    constructor(context: Context, mOrientation: Int) {
        this.mOrientation = mOrientation

        // mOrientation is assigned before this check because a val must be set on every path. Any
        // value other than the two LinearLayoutManager constants throws before the theme is read.
        if (mOrientation != LinearLayoutManager.VERTICAL && mOrientation != LinearLayoutManager.HORIZONTAL) {
            throw IllegalArgumentException("请输入正确的参数！")
        }

        // Reads the theme's listDivider drawable; the TypedArray is recycled straight after, once
        // index 0 has been taken.
        val ta = context.obtainStyledAttributes(attrs)
        mDivider = ta.getDrawable(0)

        ta.recycle()
    }

    /**
     * @param context
     * @param mOrientation 布局方向
     * @param resId        是否在图片资源中定义线条颜色
     */
    constructor(context: Context, mOrientation: Int, resId: Int) : this(context, mOrientation) {
        mDivider = ContextCompat.getDrawable(context, resId)
        // Thickness follows the drawable's own intrinsic height instead of the default 2.
        mDividerHeight = mDivider!!.intrinsicHeight
    }

    /**
     * @param context
     * @param mOrientation 布局方向
     * @param height       直接定义线条的高度
     * @param color        直接定义线条的颜色
     */
    constructor(context: Context, mOrientation: Int, height: Int, color: Int) : this(
        context,
        mOrientation
    ) {
        mDividerHeight = height
        // mDivider still holds the theme drawable from the base constructor, so both are drawn in
        // the same bounds; the paint rectangle is drawn second and lies over it.
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint!!.color = color
        mPaint!!.style = Paint.Style.FILL
    }

    /**
     * 露出的分割线区域的大小
     * @param outRect
     * @param view
     * @param parent
     * @param state
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        // Example: with mDividerHeight 2, vertical gives outRect (0,0,0,2) and horizontal gives
        // (0,0,2,0).
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight)
        } else {
            outRect.set(0, 0, mDividerHeight, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

    /**
     * 绘制垂直方向的线条
     * @param c
     * @param parent
     */
    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft
        val right = parent.measuredWidth - parent.paddingRight
        val childCount = parent.childCount
        // Stops before the last child, so the last visible item gets no line even though its
        // offset is still reserved; with 0 or 1 children the range is empty. Example: 5 children
        // draw lines under children 0 to 3.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The line starts just past the child's bottom margin and fills the reserved gap of
            // mDividerHeight, spanning the padded width.
            val top = child.bottom + params.bottomMargin
            val bottom = top + mDividerHeight

            mDivider?.let {
                it.setBounds(left, top, right, bottom)
                it.draw(c)
            }

            mPaint?.let {
                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), it)
            }
        }
    }

    /**
     * 绘制水平方向的线条
     * @param c
     * @param parent
     */
    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        val top = parent.paddingTop
        val bottom = parent.measuredHeight - parent.paddingBottom
        val childCount = parent.childCount
        // Same bounds rule as drawVertical turned sideways: the line spans the padded height and
        // sits just past each child's right margin.
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val left = child.right + params.rightMargin
            val right = left + mDividerHeight

            mDivider?.let {
                it.setBounds(left, top, right, bottom)
                it.draw(c)
            }

            mPaint?.let {
                c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), it)
            }

        }
    }

}
