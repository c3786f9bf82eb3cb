/*
 * Shows, hides or toggles the soft keyboard through the InputMethodManager taken from the given
 * view's context. A null view or a missing manager makes each call do nothing.
 */
package com.obreno.basebusinesslib.base.action

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

interface KeyboardAction {


    /**
     * 显示软键盘
     */
    fun showKeyboard(view: View?) {
        if (view == null) {
            return
        }
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

    /**
     * 隐藏软键盘
     */
    fun hideKeyboard(view: View?) {
        if (view == null) {
            return
        }
        // Hiding goes through the view's window token, so the view must be attached to a window
        // for this call to reach the keyboard.
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * 切换软键盘显示与隐藏状态
     */
    fun toggleSoftInput(view: View?) {
        if (view == null) {
            return
        }
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.toggleSoftInput(0, 0)
    }
}
