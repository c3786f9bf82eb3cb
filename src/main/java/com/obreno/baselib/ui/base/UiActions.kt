/*
 * Declares loading-indicator controls. showLoading is cancelable by default, but not by touch.
 */
package com.obreno.baselib.ui.base

interface UiActions {

    fun showLoading(cancelOnTouch: Boolean = false, cancelable: Boolean = true)

    fun dismissLoading()
}
