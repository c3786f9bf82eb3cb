/*
 * Draws one step of a horizontal flow chart. It inflates a step label above a description, then
 * paints a filled circle centered on the label, plus dashed connectors from the left edge to the
 * circle and from the circle to the right. setStepData stores the step text, and setStatus picks
 * the colors. Once the status reaches CheckStatusCheckedDone, the label shows textDone instead of
 * the step text. Both methods call invalidate. onDraw draws the circle first because it records
 * the circle center that the dashed lines use. onSizeChanged rescales the dash gap to the view's
 * width.
 */
package com.obreno.basebusinesslib.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.obreno.basebusinesslib.R
import com.obreno.baselib.utils.DensityUtil
import com.obreno.baselib.utils.dp

/**********************************
 * @Desc: 流程图单项
 ***********************************/
class StepItemView(context: Context, attributes: AttributeSet?) :
    LinearLayout(context, attributes) {
    private lateinit var tvStep: TextView
    private lateinit var tvDesc: TextView
    private var circleX = 0f
    private var circleY = 0f

    private val colorUnchecked = ContextCompat.getColor(context, R.color.textTips)
    private val colorChecked = ContextCompat.getColor(context, R.color.colorAccent)

    companion object {
        // The statuses are compared by order. The circle and right line use the checked color from
        // CheckStatusChecked up. The left line uses the unchecked color only at
        // CheckStatusUnchecked, so CheckStatusHalfChecked gives a checked left line with an
        // unchecked circle and right line.
        const val CheckStatusUnchecked = 0

        const val CheckStatusHalfChecked = 1

        const val CheckStatusChecked = 2

        const val CheckStatusCheckedDone = 3

        private const val defaultCirclePaddingDp = 6
    }

    /**
     * Without a setStatus call, a step draws as checked.
     */
    private var checkStatus = CheckStatusChecked

    var circleRadius = 10f

    var circlePadding = 2f

    var circleColor = Color.RED

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.color = circleColor
        it.style = Paint.Style.FILL_AND_STROKE
    }

    /**
     * This is the dash gap; it is replaced in onSizeChanged once the width is known.
     */
    var interval = dp(10).toFloat()

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.style = Paint.Style.FILL_AND_STROKE
        it.strokeWidth = dp(2).toFloat()
        it.strokeCap = Paint.Cap.SQUARE
        // The dash gap starts from the interval of 10dp; onSizeChanged rebuilds it for the new size.
        it.pathEffect = DashPathEffect(floatArrayOf(dp(2).toFloat(), interval), 0f)
    }

    /**
     * Kept so setStatus can restore the step text after showing textDone.
     */
    var textNormal = ""

    var textDone = "√"

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_step_item_view, this, true)

        gravity = Gravity.CENTER
        orientation = VERTICAL

        tvStep = findViewById(R.id.tv_time)
        tvDesc = findViewById(R.id.tv_desc)

        // The circle scales with the label, so a label with 20px text gets a 16px radius.
        circleRadius = tvStep.textSize * 0.8f

        circlePadding = DensityUtil.dip2px(defaultCirclePaddingDp).toFloat()

        // A LinearLayout skips onDraw by default; without this call the circle and lines would
        // never appear.
        setWillNotDraw(false)
    }

    fun setStepData(step: String, desc: String) {
        textNormal = step
        tvStep.text = step
        tvDesc.text = desc

        invalidate()
    }

    fun setStatus(checkStatus: Int) {
        this.checkStatus = checkStatus
        tvStep.text = if (this.checkStatus == CheckStatusCheckedDone) textDone else textNormal
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        drawCircle(canvas)

        super.onDraw(canvas)

        drawDashLine(canvas)
    }

    private fun drawCircle(canvas: Canvas?) {
        canvas?.apply {
            circlePaint.color = if (checkStatus >= CheckStatusChecked) colorChecked else colorUnchecked
            // The child's bounds are in this layout's coordinates and are valid only after layout.
            circleX = (tvStep.right + tvStep.left) / 2f
            circleY = (tvStep.bottom + tvStep.top) / 2f
            drawCircle(
                circleX,
                circleY,
                circleRadius, circlePaint
            )
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The gap = (half width - radius - 12dp) / 8, with each dash 2dp long. For a width of 400,
        // radius 16 and dp(12) = 36: (200 - 16 - 36) / 8 = 18.5.
        interval = ((width / 2 - circleRadius - dp(12)) / 8)
        linePaint.pathEffect = DashPathEffect(floatArrayOf(dp(2).toFloat(), interval), 0f)
    }

    /**
     * Changing either flag does not invalidate, so set them before the first draw or redraw
     * afterwards.
     */
    var drawLeftLine = true

    var drawRightLine = true

    private fun drawDashLine(canvas: Canvas?) {
        canvas?.apply {

            if (drawLeftLine) {
                if (checkStatus == CheckStatusUnchecked) {
                    linePaint.color = colorUnchecked
                } else {
                    linePaint.color = colorChecked
                }

                // The left connector stops 12dp short of the circle's left edge, at the circle's
                // vertical center.
                drawLine(0F,
                    circleY,
                    circleX - circleRadius - dp(12),
                    circleY,
                    linePaint)
            }

            if (drawRightLine) {
                if (checkStatus >= CheckStatusChecked) {
                    linePaint.color = colorChecked
                } else {
                    linePaint.color = colorUnchecked
                }

                // The right connector starts 12dp past the circle's right edge and runs to x =
                // right.
                drawLine(circleX + circleRadius + dp(12),
                    circleY,
                    right.toFloat(),
                    circleY,
                    linePaint)
            }
        }
    }
}
