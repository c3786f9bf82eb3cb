/*
 * Hosts a Dialog built by an OnCallDialog callback inside a DialogFragment, stretched to the full
 * screen width and height with a transparent window background. It is meant to be created through
 * newInstance, which sets the callback, the cancel listener and the cancelable flag on the
 * instance. Each start queues a dismiss on the main-thread handler and stopping clears it. A
 * cancel by the user is forwarded to OnDialogCancelListener.
 */
package com.obreno.basebusinesslib.widget

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

/**
 * 描述: 显示Dialog的Fragment (建议使用DialogFragment生命周期可感知)
 */
class ShowDialogFragment : DialogFragment() {
    private var mOnCallDialog: OnCallDialog? = null
    private var mCancelListener: OnDialogCancelListener? = null
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * 使用该方法来更安全的显示Dialog
     * @param callDialog 显示 dialog的回调
     * @param cancelable 是否允许取消 dialog
     * @param cancelListener 取消 dialog监听
     */
    companion object {
        // The fields are set on the instance, not in the arguments Bundle. A fragment the system
        // recreates through the empty constructor therefore starts with them null, and
        // onCreateDialog falls back to the plain Dialog from super.
        @JvmOverloads
        fun newInstance(
            callDialog: OnCallDialog,
            cancelable: Boolean,
            cancelListener: OnDialogCancelListener? = null
        ): ShowDialogFragment =
            ShowDialogFragment().apply {
                this.isCancelable = cancelable
                mCancelListener = cancelListener
                mOnCallDialog = callDialog
            }
    }

    /**
     * 在 DialogFragment 生命周期的 onCreateDialog 中调用方法来获取 Dialog
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (mOnCallDialog == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        // The callback must return a non-null Dialog; a null return throws here.
        return mOnCallDialog!!.getDialog(activity)!!
    }

    override fun onStart() {
        super.onStart()
        if (null != dialog) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                if (dialog is ProgressDialog || dialog is DatePickerDialog) {
                    dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val outMetrics = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(outMetrics)
            val params = dialog!!.window!!.attributes
            // Gravity START, with width set to the screen's pixel width and height MATCH_PARENT,
            // makes the window cover the display.
            params.gravity = Gravity.START
            params.width = outMetrics.widthPixels//宽度设置为屏幕
            params.height = WindowManager.LayoutParams.MATCH_PARENT //高度设置为屏幕
            dialog!!.window!!.attributes = params
            // Each onStart schedules a dismiss 2000 ms later on the main thread; onStop cancels it.
            mHandler.postDelayed({ dismiss() }, 2000)
        }
    }

    override fun onStop() {
        super.onStop()
        // A null token removes every pending callback on this handler, which cancels the queued
        // dismiss if the fragment stops first.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Fires when the user cancels, such as pressing back or touching outside while cancelable; the
     * timed dismiss() does not pass through here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (mCancelListener != null) {
            mCancelListener!!.onCancel()
        }
    }

    interface OnDialogCancelListener {
        fun onCancel()
    }

    interface OnCallDialog {
        fun getDialog(fragmentActivity: Context?): Dialog?
    }
}
