/*
 * Shows a centred confirm dialog whose texts, click handlers and cancelability come from a Content
 * holder filled through buildContent. initView copies those values into the dialog_common views,
 * so the holder must be filled before initView runs. Later changes are not shown. showCountDownBt
 * can then rewrite the confirm label once a second and runs a callback when time is up.
 */
package com.melnetec.sandstalk.widget.dialog

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ScreenUtils
import com.melnetec.sandstalk.R
import com.obreno.baselib.ext.isShow
import com.obreno.pudo.ext.onDestroy

//普通弹窗
class CommonDialog(context: Context) : BaseDialog(context) {
    /**
     * There is one holder per dialog. buildContent changes it in place, so repeated calls add to
     * or overwrite earlier values.
     */
    private val buildContent: Content = Content()

    open class Content {
        var title: String = ""

        var content: String = ""

        var cancel: String = ""

        var confirm: String = ""

        var onCancel: ((View) -> Unit)? = null

        var onConfirm: ((View) -> Unit)? = null

        var isCancelable: Boolean = true
        // When true, initView passes false to isShow for the cancel button and the v_line2
        // divider, leaving only confirm.
        var isSingeBottom: Boolean = false

    }

    override fun initWindowStyle(): WindowStyle {
        super.initWindowStyle().apply {
            //宽 比例
            width = (ScreenUtils.getScreenWidth() * 0.9).toInt()
            backgroundColor =
                context.resources?.getColor(R.color.pop_bg) ?: Color.TRANSPARENT
            gravity = Gravity.CENTER
            // Returns the adjusted style out of initWindowStyle from inside apply.
            return this
        }

    }

    override fun initView() {
        setCancelable(buildContent.isCancelable)
        (rootView as ViewGroup).apply {
            findViewById<TextView>(R.id.v_title).text = buildContent.title
            findViewById<TextView>(R.id.v_content).text = buildContent.content
            findViewById<TextView>(R.id.v_cancel).text = buildContent.cancel
            findViewById<TextView>(R.id.v_cancel).isShow(buildContent.isSingeBottom.not())
            findViewById<TextView>(R.id.v_line2).isShow(buildContent.isSingeBottom.not())
            findViewById<TextView>(R.id.v_confirm).text = buildContent.confirm
            findViewById<TextView>(R.id.v_cancel).setOnClickListener(buildContent.onCancel)
            findViewById<TextView>(R.id.v_confirm).setOnClickListener(buildContent.onConfirm)
        }

    }


    override fun layoutId(): Int {

        return R.layout.dialog_common
    }

    /**
     * Runs option with the holder as receiver and this dialog as argument, then returns the dialog
     * so calls can be chained.
     */
    fun buildContent(option: Content.(CommonDialog) -> Unit): CommonDialog {
        option(buildContent, this)
        return this
    }

    /**
     * 显示倒计时按钮
     *  "ok(${secondTime}s)"
     */
    fun showCountDownBt(text: String, secondTime: Long, onFinish: () -> Unit) {
        val group = rootView as ViewGroup
        val v_confirm = group.findViewById<TextView>(R.id.v_confirm)
        // text must hold one integer placeholder: "ok(%ds)" with secondTime 5 gives ok(5s).
        v_confirm.text = String.format(text, secondTime)
        val countDownTimer = object : CountDownTimer(secondTime * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 3999 ms left shows 3.
                v_confirm.text = String.format(text, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                onFinish.invoke()
            }
        }.start()

        //页面销毁
        (group.context as? LifecycleOwner)?.lifecycle?.onDestroy {
            // The timer is cancelled only when the dialog's context is a LifecycleOwner; otherwise
            // it runs to the end.
            countDownTimer.cancel()
        }
    }
}
