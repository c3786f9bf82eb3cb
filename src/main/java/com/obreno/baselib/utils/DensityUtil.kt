package com.obreno.baselib.utils

import android.content.res.Resources

/** Sizes from the system display metrics. */
object DensityUtil {
    private val metrics get() = Resources.getSystem().displayMetrics

    fun dp2px(dp: Int): Int = dip2px(dp.toFloat())

    fun dip2px(dp: Int): Int = dip2px(dp.toFloat())

    fun dip2px(dp: Float): Int = (dp * metrics.density + 0.5f).toInt()

    fun getScreenWidthPx(): Int = metrics.widthPixels

    fun getScreenHeightPx(): Int = metrics.heightPixels
}

/** dp in pixels, the form StepItemView calls; Int.dp() gives the same as a Float. */
fun dp(value: Int): Int = DensityUtil.dp2px(value)
