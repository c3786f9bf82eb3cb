/*
 * Lists eight layout-parameter value pairs, in two groups of four.
 */
package com.obreno.baselib.ext

/**
 * @description: 设置LayoutParam用的取值
 */
enum class LParam {
    MM, MW, WM, WW,

    MS, WS, SM, SW
}
