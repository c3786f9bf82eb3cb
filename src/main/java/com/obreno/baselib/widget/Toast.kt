/*
 * Toasts through the application context, so any caller can show one.
 */
package com.obreno.baselib.widget

import android.view.Gravity
import android.widget.Toast
import com.obreno.baselib.BaseApplication

fun String.toast(gravity: Int = Gravity.BOTTOM, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(BaseApplication.baseInstance, this, duration).apply {
        // Gravity is set only when it is not BOTTOM, so bottom keeps the system's default place.
        if (gravity != Gravity.BOTTOM) setGravity(gravity, 0, 0)
    }.show()
}

/**
 * Failure messages show centered.
 */
fun String.toastFail() = toast(Gravity.CENTER)
