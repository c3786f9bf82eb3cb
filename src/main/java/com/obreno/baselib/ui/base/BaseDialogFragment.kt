/*
 * Base for dialogs that inflate a given layout, pass it to initView, and size and place it from a
 * Style filled in through buildStyle. onCreate applies a no-title theme and onActivityCreated
 * colours the content's container. onStart then stretches the window to full screen and positions
 * the content inside it using the style's width, height and gravity.
 */
package com.obreno.baselib.ui.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.obreno.baselib.R

/**
 * 基础dialogFragment
 *
 * 统一设置样式，见 onStart
 * 请使用 buildStyle 设置样式
 */
abstract class BaseDialogFragment constructor(@LayoutRes val layoutId: Int) : DialogFragment() {

    /**
     * Read in onActivityCreated and in each onStart, so buildStyle must run before the dialog is
     * shown for its first display to use the style.
     */
    private val buildStyle = Style()

    fun buildStyle(option: Style.(dialogFragment: BaseDialogFragment) -> Unit): BaseDialogFragment {
        buildStyle.option(this)
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.base_dialog_fragment)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val parent = view?.parent
        // The background is set only when the content's parent is a FrameLayout.
        if (parent is FrameLayout) {
            parent.setBackgroundColor(buildStyle.backgroundColor)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val view = inflater.inflate(layoutId, container, false)
        initView(view)
        return view
    }

    abstract fun initView(contentView: View)

    override fun onStart() {
        super.onStart()
        //全屏
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        //按样式设置内容的宽高和位置
        view?.layoutParams = FrameLayout.LayoutParams(
            buildStyle.width,
            buildStyle.height
        ).apply {
            gravity = buildStyle.gravity
        }
    }

    open class Style {
        var backgroundColor: Int = 0
        var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        var gravity: Int = Gravity.CENTER
    }
}
