/*
 * WindowStyle's defaults give a centered, transparent window that wraps its content; a subclass
 * returns its own WindowStyle to change that.
 */
package com.melnetec.sandstalk.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

/** Window size, background and position of a BaseDialog. */
class WindowStyle {
    var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    var backgroundColor: Int = Color.TRANSPARENT
    var gravity: Int = Gravity.CENTER
}

/** A dialog showing layoutId(); initView() fills it when it is first shown, in the window of initWindowStyle(). */
abstract class BaseDialog(context: Context) : Dialog(context) {
    /**
     * layoutId() runs while the base class is being constructed, before subclass properties are
     * set, so it must return a constant.
     */
    val rootView: View = LayoutInflater.from(context).inflate(layoutId(), null)

    init {
        // Requested in init, before any content is set, which the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    open fun initWindowStyle(): WindowStyle = WindowStyle()

    abstract fun initView()

    abstract fun layoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(rootView)
        // Height always wraps the content and only the width comes from the style. initView() runs
        // last, once rootView is attached and the window is styled.
        val style = initWindowStyle()
        window?.apply {
            setBackgroundDrawable(ColorDrawable(style.backgroundColor))
            setGravity(style.gravity)
            setLayout(style.width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        initView()
    }
}
